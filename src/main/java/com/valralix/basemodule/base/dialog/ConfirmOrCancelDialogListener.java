package com.valralix.basemodule.base.dialog;

/**
 * Buttons of MessageDialog: confirm is the positive one, cancel the negative one.
 */
public interface ConfirmOrCancelDialogListener {
    /**
     * Positive button; closing the dialog is left to the listener.
     */
    void onConfirmButtonPressed();

    void onCancelButtonPressed();
}

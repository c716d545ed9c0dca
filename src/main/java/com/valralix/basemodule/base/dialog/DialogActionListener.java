package com.valralix.basemodule.base.dialog;

/**
 * The single button of MessageDialogShareCar.
 */
public interface DialogActionListener {
    /**
     * Called on every press; the dialog closes only if the listener dismisses it.
     */
    void onDialogActionPressed();
}

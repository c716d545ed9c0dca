/*
 * A two-button dialog. The setters store the texts and the listener, and convertView writes them
 * into the inflated layout when the view is created. Both buttons only call the listener, so the
 * dialog stays open until the listener dismisses it.
 */
package com.valralix.basemodule.base.dialog;

import android.text.TextUtils;
import android.view.View;

import com.valralix.basemodule.R;

/**
 * Title, content and two buttons: the negative one calls onCancelButtonPressed, the positive one
 * onConfirmButtonPressed. The listener decides whether the dialog closes.
 */
public class MessageDialog extends BaseNiceDialog {

    private String title;
    private String content;
    private String negText;
    private String posText;
    /**
     * Read when a button is clicked, not when the view is bound, so it can be replaced before the
     * dialog is first shown.
     */
    private ConfirmOrCancelDialogListener confirmOrCancelDialogListener;

    public static MessageDialog newInstance() {
        return new MessageDialog();
    }

    /**
     * Setters return this so calls can be chained, and they must come before show; convertView
     * reads the fields only once.
     */
    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public MessageDialog setNegText(String negText) {
        this.negText = negText;
        return this;
    }

    public MessageDialog setPosText(String posText) {
        this.posText = posText;
        return this;
    }

    public MessageDialog setConfirmOrCancelDialogListener(ConfirmOrCancelDialogListener listener) {
        this.confirmOrCancelDialogListener = listener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.layout_base_dialog_message;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        holder.setText(R.id.tv_base_dialog_title, title);
        // A null or empty title hides the title view entirely, so no blank line is left above the
        // content.
        holder.getView(R.id.tv_base_dialog_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_base_dialog_content, content);
        holder.setText(R.id.tv_base_dialog_neg, negText);
        holder.setText(R.id.tv_base_dialog_pos, posText);
        // Neither button dismisses the dialog by itself.
        holder.setOnClickListener(R.id.tv_base_dialog_neg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing and the dialog stays on screen.
                if (confirmOrCancelDialogListener != null) {
                    confirmOrCancelDialogListener.onCancelButtonPressed();
                }
            }
        });
        holder.setOnClickListener(R.id.tv_base_dialog_pos, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmOrCancelDialogListener != null) {
                    confirmOrCancelDialogListener.onConfirmButtonPressed();
                }
            }
        });
    }
}

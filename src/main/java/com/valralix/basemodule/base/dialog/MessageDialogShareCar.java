/*
 * A one-button dialog. The setters store the title, content, button text and listener, and
 * convertView binds them when the view is created. Pressing the button only calls the listener,
 * which must dismiss the dialog itself.
 */
package com.valralix.basemodule.base.dialog;

import android.text.TextUtils;
import android.view.View;

import com.valralix.basemodule.R;

/**
 * Title, content and one action button whose listener decides whether the dialog closes.
 */
public class MessageDialogShareCar extends BaseNiceDialog {

    private String title;
    private String content;
    private String actionText;
    private DialogActionListener dialogActionListener;

    public static MessageDialogShareCar newInstance() {
        return new MessageDialogShareCar();
    }

    public MessageDialogShareCar setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialogShareCar setContent(String content) {
        this.content = content;
        return this;
    }

    public MessageDialogShareCar setActionText(String actionText) {
        this.actionText = actionText;
        return this;
    }

    /**
     * The listener is read on each click, so setting it before show is enough.
     */
    public MessageDialogShareCar setDialogActionListener(DialogActionListener listener) {
        this.dialogActionListener = listener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.layout_base_dialog_message_share_car;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        holder.setText(R.id.tv_base_dialog_title, title);
        // A null or empty title hides the title view, leaving only the content and the button.
        holder.getView(R.id.tv_base_dialog_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_base_dialog_content, content);
        holder.setText(R.id.tv_base_dialog_action, actionText);
        holder.setOnClickListener(R.id.tv_base_dialog_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a press does nothing, and the dialog cannot be closed by
                // the button.
                if (dialogActionListener != null) {
                    dialogActionListener.onDialogActionPressed();
                }
            }
        });
    }
}

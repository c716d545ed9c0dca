/*
 * Wraps one inflated view and looks up its children by id, so a dialog can set texts and click
 * listeners without keeping each child in a field.
 */
package com.valralix.basemodule.base.dialog;

import android.view.View;
import android.widget.TextView;

/**
 * Finds views in a dialog's inflated layout.
 */
public class ViewHolder {
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    /**
     * The return type is inferred from the caller's variable, so a wrong type fails there with
     * ClassCastException; an id not under the view gives null.
     */
    public <T extends View> T getView(int viewId) {
        return convertView.findViewById(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}

/*
 * This stub reads only sLeftTextString and sRightIconRes and ignores every other attribute, unlike
 * the library's SuperTextView, which also lays out center and right texts.
 */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for SuperTextView (com.allen.library, not served): a row with a left text and a right
 * icon. Layouts set them with the attributes sLeftTextString and sRightIconRes (declared in
 * res/values/stubs_values.xml); code with setRightIcon.
 */
public class SuperTextView extends LinearLayout {
    private final TextView leftView;
    private final ImageView rightIconView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightIconView = new ImageView(context);
        addView(rightIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int res = attrs.getAttributeResourceValue(i, 0);
            if ("sLeftTextString".equals(name)) {
                leftView.setText(res != 0 ? context.getText(res) : attrs.getAttributeValue(i));
            } else if ("sRightIconRes".equals(name) && res != 0) {
                rightIconView.setImageResource(res);
            }
        }
    }

    public SuperTextView setRightIcon(int resId) {
        rightIconView.setImageResource(resId);
        return this;
    }
}

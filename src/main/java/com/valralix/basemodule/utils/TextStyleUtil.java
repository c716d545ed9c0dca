/*
 * Builds a styled copy of a text with one span over [start, end): a foreground colour, an
 * underline, or a coloured click target. Colours are resolved from resource ids through the
 * application context.
 */
package com.valralix.basemodule.utils;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.valralix.basemodule.base.BaseApplication;

/**
 * Spans on the range [start, end) of a text; spans already on the text are kept.
 */
public class TextStyleUtil {

    /**
     * start and end must satisfy 0 <= start <= end <= length, or setSpan throws
     * IndexOutOfBoundsException. For example, "Total 30" with 6 and 8 colours "30".
     */
    public static SpannableString getColorSpan(CharSequence text, int colorRes, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the span.
        spannableString.setSpan(new ForegroundColorSpan(getColor(colorRes)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString getLineSpan(CharSequence text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * A click span drawn in the given colour; the listener gets the clicked view.
     */
    public static SpannableString getCLickSpan(CharSequence text, int colorRes, int start, int end,
                                               final View.OnClickListener listener) {
        final int color = getColor(colorRes);
        SpannableString spannableString = new SpannableString(text);
        // Clicks reach the span only when the TextView has a movement method such as
        // LinkMovementMethod.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default drawing without calling super, so the text is not
                // underlined and takes this colour instead of the link colour.
                ds.setColor(color);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getInstance(), colorRes);
    }
}

/*
 * Builds six single-digit boxes in code, with this one object as the text watcher and key listener
 * of every box. A typed digit sends focus to the first box that is still empty. A delete key on an
 * empty box clears the previous box and moves there. Once no box is empty, the listener receives
 * the digits joined by getResult.
 */
package com.valralix.basemodule.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valralix.basemodule.R;

/**
 * Six one-digit fields for an SMS code. A digit moves the focus to the next field, delete on an
 * empty field goes back one, and when all six are filled OnCodeFinishListener.onComplete gets the
 * code.
 */
public class VerificationCodeView extends LinearLayout implements TextWatcher, View.OnKeyListener {

    /**
     * Sets both the number of boxes built and the length of the code passed to onComplete.
     */
    private static final int CODE_LENGTH = 6;
    private final EditText[] editTexts = new EditText[CODE_LENGTH];
    private OnCodeFinishListener onCodeFinishListener;

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 44 dp and 5 dp are turned into pixels for the current screen density, and the cast
        // truncates; at density 2.75, for example, 44 dp gives 121 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int i = 0; i < CODE_LENGTH; i++) {
            EditText editText = new EditText(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(space, 0, space, 0);
            editText.setLayoutParams(params);
            editText.setBackgroundResource(R.drawable.base_shape_code_box);
            editText.setGravity(Gravity.CENTER);
            editText.setPadding(0, 0, 0, 0);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The one-character filter keeps each box to a single digit, so the length of
            // getResult equals the number of filled boxes.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.addTextChangedListener(this);
            editText.setOnKeyListener(this);
            editTexts[i] = editText;
            addView(editText);
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    public void setFocusFirst() {
        editTexts[0].requestFocus();
    }

    public EditText getFirstEditText() {
        return editTexts[0];
    }

    /**
     * The digits entered so far, in order.
     */
    public String getResult() {
        StringBuilder result = new StringBuilder();
        for (EditText editText : editTexts) {
            result.append(editText.getText().toString());
        }
        return result.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing a box also fires this watcher; returning here keeps a deletion from moving
        // focus or reporting a code.
        if (s.length() == 0) {
            return;
        }
        // Focus goes to the first empty box, not to the one after the box just typed in. With
        // boxes 0, 1 and 3 filled, a digit typed into box 3 moves focus back to box 2.
        for (int i = 0; i < CODE_LENGTH; i++) {
            if (editTexts[i].getText().length() == 0) {
                editTexts[i].requestFocus();
                return;
            }
        }
        // Reached only when every box holds a digit; with no listener set, a complete code is
        // dropped.
        if (onCodeFinishListener != null) {
            onCodeFinishListener.onComplete(getResult());
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of delete is handled, so one press steps back once. The loop
        // starts at 1, so box 0 never steps back. A delete in an empty box i clears box i-1 and
        // focuses it, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            for (int i = 1; i < CODE_LENGTH; i++) {
                if (v == editTexts[i] && editTexts[i].getText().length() == 0) {
                    editTexts[i - 1].setText("");
                    editTexts[i - 1].requestFocus();
                    return true;
                }
            }
        }
        return false;
    }
}

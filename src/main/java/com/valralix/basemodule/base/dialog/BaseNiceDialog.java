package com.valralix.basemodule.base.dialog;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base dialog on the support DialogFragment. The subclass names its layout in intLayoutId(); the
 * inflated view is kept in view, bound with ButterKnife to the subclass, then handed to
 * convertView(). The window is as wide as the screen less margin dp on each side.
 */
public abstract class BaseNiceDialog extends DialogFragment {

    protected View view;
    private Unbinder baseUnbinder;
    private int margin;
    /**
     * Defaults: centred, half dim.
     */
    private int position = Gravity.CENTER;
    private float dimAmount = 0.5f;
    private ProgressDialog progressDialog;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme, without its title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(intLayoutId(), container, false);
        // Bound before convertView, so the subclass's bound fields are ready there.
        baseUnbinder = ButterKnife.bind(this, view);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start, so margin, position or dim changed later take effect the next
        // time the dialog starts.
        Window window = getDialog().getWindow();
        if (window != null) {
            // Transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            params.gravity = position;
            // Margin dp rounded to pixels on each side: 1080 px wide, density 3, margin 40 gives
            // 120 px each side and a width of 840. Margin 0 gives the full width.
            params.width = getResources().getDisplayMetrics().widthPixels
                    - 2 * (int) (margin * getResources().getDisplayMetrics().density + 0.5f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        // Closed before the view goes, so it does not outlive the fragment.
        dismissProgressDialog();
        super.onDestroyView();
        if (baseUnbinder != null) {
            baseUnbinder.unbind();
            baseUnbinder = null;
        }
    }

    /**
     * Left and right margin of the dialog, in dp.
     */
    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * Whether back and a touch outside close the dialog.
     */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        setCancelable(outCancel);
        return this;
    }

    /**
     * Gravity of the dialog window, e.g. Gravity.BOTTOM.
     */
    public BaseNiceDialog setPosition(int position) {
        this.position = position;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * Adds the dialog unless it is already shown; state loss is allowed, so a dialog asked for
     * after onSaveInstanceState does not throw.
     */
    public BaseNiceDialog show(FragmentManager manager) {
        // A second show on the same instance does nothing; the tag is the current time, unique
        // only to the millisecond.
        if (!isAdded()) {
            manager.beginTransaction()
                    .add(this, String.valueOf(System.currentTimeMillis()))
                    .commitAllowingStateLoss();
        }
        return this;
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            // Created once and reused; needs the fragment attached to an activity.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中…");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

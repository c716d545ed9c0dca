package com.valralix.basemodule.base.dialog.updateapp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valralix.basemodule.R;

/**
 * Tells of a new version and downloads it with AppInnerDownLoder. A forced update has no cancel
 * button, cannot be dismissed with back and stays open while the download runs.
 */
public class UpdateInfoDialog extends Dialog {

    public UpdateInfoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_base_dialog_update_info);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Each call replaces the listeners and calls show() again.
     */
    public void showUpdateInfo(String versionName, final String downloadUrl, final boolean force, OnDismissListener onDismissListener) {
        ((TextView) findViewById(R.id.tv_base_update_version)).setText(versionName);
        View cancel = findViewById(R.id.tv_base_update_cancel);
        // A forced update hides cancel, leaving OK as the only way forward.
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_base_update_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forced update keeps the dialog open while the download runs.
                if (!force) {
                    dismiss();
                }
                // The apk is saved under the app's name.
                AppInnerDownLoder.downLoadApk(getContext(), downloadUrl,
                        getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString());
            }
        });
        // Back presses cancel only a non-forced dialog.
        setCancelable(!force);
        // Runs after any dismissal, whether from cancel, from OK on a non-forced update, or from
        // back.
        setOnDismissListener(onDismissListener);
        show();
    }
}

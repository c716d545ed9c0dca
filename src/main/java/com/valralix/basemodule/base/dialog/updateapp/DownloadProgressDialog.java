/*
 * Non-cancelable dialog that shows download progress as a bar and a percent label. The constructor
 * builds the view once. setProgress can come from any thread because each update is posted to a
 * handler on the main looper, and only that handler touches the views.
 */
package com.valralix.basemodule.base.dialog.updateapp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valralix.basemodule.R;

/**
 * Download progress of the new apk. setProgress may be called from the download thread.
 */
public class DownloadProgressDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView tvPercent;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadProgressDialog(Context context) {
        super(context);
        // Must run before setContentView, because the window rejects feature requests once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_base_dialog_download_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        progressBar = findViewById(R.id.pb_base_download);
        tvPercent = findViewById(R.id.tv_base_download_percent);
    }

    /**
     * percent from 0 to 100.
     */
    public void setProgress(final double percent) {
        // The double is truncated, not rounded, so 99.9 shows as 99%.
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress((int) percent);
                tvPercent.setText((int) percent + "%");
            }
        });
    }
}

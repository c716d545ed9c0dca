package com.valralix.basemodule.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.valralix.basemodule.base.BaseApplication;

public class ToastUtil {

    /**
     * A short toast on the application context; callers on other threads (e.g. the download
     * thread) are posted to the main thread.
     */
    public static void show(final String message) {
        // A Toast needs a thread with a Looper. Calls from other threads are posted and re-enter
        // show on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                show(message);
            }
        });
    }
}

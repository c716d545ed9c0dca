/*
 * Runs a countdown and forwards each tick and the end to one optional callback, which may be set
 * or replaced at any time.
 */
package com.valralix.basemodule.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that reports each tick as {hours, minutes, seconds} of the remaining time, rounded up.
 */
public class MyCountDownTimer extends CountDownTimer {
    private CountDownCallback callback;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTickCallback(CountDownCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds: 3661500 ms gives 3662 s, reported as "1", "1", "2". Values
        // are not zero-padded and hours are not capped.
        long totalSeconds = (millisUntilFinished + 999) / 1000;
        String[] timers = {String.valueOf(totalSeconds / 3600), String.valueOf(totalSeconds % 3600 / 60),
                String.valueOf(totalSeconds % 60)};
        if (callback != null) {
            callback.onTickCallback(timers);
        }
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    public interface CountDownCallback {
        void onFinished();

        void onTickCallback(String[] timers);
    }
}

package com.valralix.basemodule.utils;

import android.os.SystemClock;

public class FastClickHelper {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Shared by all callers: a click on one button blocks a click on any other within 500 ms.
     */
    private static long lastClickTime;

    /**
     * True when at least MIN_CLICK_DELAY_TIME ms passed since the last accepted click (or there was
     * none); an accepted click becomes the last one.
     */
    public static boolean isInTime() {
        // elapsedRealtime is not affected by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}

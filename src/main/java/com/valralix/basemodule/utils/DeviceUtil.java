package com.valralix.basemodule.utils;

import android.os.Build;

public class DeviceUtil {

    /**
     * The API level of the system.
     */
    public static int getSystemVersion() {
        // An integer API level, for example 28 on Android 9.
        return Build.VERSION.SDK_INT;
    }
}

package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Tencent Bugly (crash-reporting service, not served): init only logs; nothing is
 * reported anywhere.
 */
public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
        Log.i("Bugly", "stand-in: crash reporting not active (appId " + appId + ", debug " + isDebug + ")");
    }
}

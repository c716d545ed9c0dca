/*
 * Wraps AndPermission's runtime request so one or several permissions are asked for with a single
 * call.
 */
package com.valralix.basemodule.utils;

import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Runtime permission requests through AndPermission; the action runs once they are granted.
 */
public class RequestPermissionsUtil {

    /**
     * Single-permission form; the permission is passed on as a one-element varargs array.
     */
    public static void requestPermission(Context context, String permission, Action<List<String>> granted) {
        requestPermissions(context, granted, permission);
    }

    public static void requestPermissions(Context context, Action<List<String>> granted, String... permissions) {
        // Only a granted action is attached; nothing here runs on denial.
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(granted)
                .start();
    }
}

/*
 * Compares a version name from the server with the installed app's versionName.
 */
package com.valralix.basemodule.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.valralix.basemodule.base.BaseApplication;

public class VersionUtil {

    /**
     * True when the server's version name is higher than the installed one, compared part by part
     * as numbers ("1.10" is above "1.9", "1.0.1" above "1.0").
     */
    public static boolean isNewVersion(String serverVersion) {
        // A null or empty server version is treated as not newer.
        if (TextUtils.isEmpty(serverVersion)) {
            return false;
        }
        Context context = BaseApplication.getInstance();
        String localVersion;
        try {
            localVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        String[] server = serverVersion.trim().split("\\.");
        String[] local = localVersion.trim().split("\\.");
        // The shorter version is padded with 0, so "2.0" against "2.0.0" ties at every part and
        // returns false.
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            // A part that is not a plain integer, as in "1.2-beta", throws NumberFormatException.
            int s = i < server.length ? Integer.parseInt(server[i]) : 0;
            int l = i < local.length ? Integer.parseInt(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }
}

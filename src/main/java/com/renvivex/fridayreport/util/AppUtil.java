/*
 * Static helpers: the version name and code are passed straight through to AppUtil2, while the app
 * key is read from this package's manifest meta-data.
 */
package com.renvivex.fridayreport.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.utils.AppUtil2;

/**
 * Facts about the reporting application.
 */
public class AppUtil {
    private static final String META_APP_KEY = "FRIDAY_APPKEY";

    private AppUtil() {
    }

    public static String getVersionName(Context context) {
        return AppUtil2.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return AppUtil2.getVersionCode(context);
    }

    /**
     * The key in the manifest's meta-data, or null when none is given there.
     */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A key that is present but not a string also gives null, since Bundle.getString
            // returns null for a value of another type.
            return info.metaData == null ? null : info.metaData.getString(META_APP_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is logged and then returned as null, the same as a missing key.
            LogUtil.e("getAppKey", e);
            return null;
        }
    }
}

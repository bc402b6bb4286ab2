/*
 * Writes debug messages to Log.d under the fixed tag "Commons".
 */
package com.syviza.commons.util.log;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "Commons";

    private LogUtils() {
    }

    public static void LOG_D(String msg) {
        Log.d(TAG, msg);
    }
}

/*
 * Stateless helpers for the log formatting code: null-tolerant text checks and a name for each
 * android.util.Log priority.
 */
package com.evrebex.synevel.log;

import android.util.Log;

/**
 * Helpers of the log format strategies: text checks and the level names.
 */
final class Utils {
    private Utils() {
    }

    static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        // Compares contents, so a StringBuilder and a String with the same characters are equal;
        // two nulls match through the identity check above.
        return a != null && b != null && a.toString().equals(b.toString());
    }

    static String logLevel(int value) {
        switch (value) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            default:
                // Any value outside the six Log priorities, such as 0, maps here.
                return "UNKNOWN";
        }
    }
}

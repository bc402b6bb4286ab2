/*
 * Every alias funnels into one of four level methods, which pass the tag and message to
 * android.util.Log; d with one argument uses the default tag. Each call writes one logcat entry at
 * its level.
 */
package com.evrebex.synevel.log;

import android.util.Log;

/**
 * The log wrapper that the system-service, RPC and side-slip SDKs call: static (tag, message)
 * methods of each level, written to logcat.
 */
public final class LogConstants {
    /**
     * The platform line separator, read once when the class loads.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final String DEFAULT_TAG = "SynevelSDK";

    private LogConstants() {
    }

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text null, because android.util.Log needs a
        // non-null message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void printWarning(String tag, String msg) {
        warn(tag, msg);
    }

    public static void printError(String tag, String msg) {
        error(tag, msg);
    }
}

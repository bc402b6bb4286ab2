/*
 * Static logger that prefixes each message with the calling file, method and line. It writes to
 * the Android log when setLog(true) is on and to standard output when setJavaLog(true) is on; both
 * start off, so nothing is printed by default.
 */
package com.renvivex.fridayreport.util;

import android.util.Log;

/**
 * Log Tool
 */
public class LogUtil {

    private static String DEFAULT_TAG = "FridayReportSDK";
    /**
     * All four level switches are constant true, so mLogAll alone gates the Android output.
     */
    private static final boolean LOGD_DEBUG = true;
    private static final boolean LOGI_DEBUG = true;
    private static final boolean LOGE_DEBUG = true;
    private static final boolean LOGW_DEBUG = true;

    /**
     * Stack frames: 0 is getInformation, 1 the public log method, 2 its caller.
     */
    private static final int STACK_INDEX = 2;

    private static boolean mLogAll = false;

    private static boolean mJavaLog = false;

    private LogUtil() {
        /* cannot be instantiated */
        throw new IllegalStateException("Utility class");
    }

    public static void d(String msg) {
        if (LOGD_DEBUG && mLogAll) {
            Log.d(DEFAULT_TAG, getInformation(msg));
        }
        if (mJavaLog) {
            System.out.println(getInformation(msg));
        }
    }

    public static void i(String msg) {
        if (LOGI_DEBUG && mLogAll) {
            Log.i(DEFAULT_TAG, getInformation(msg));
        }
        if (mJavaLog) {
            System.out.println(getInformation(msg));
        }
    }

    public static void e(String msg) {
        if (LOGE_DEBUG && mLogAll) {
            Log.e(DEFAULT_TAG, getInformation(msg));
        }
        if (mJavaLog) {
            System.out.println(getInformation(msg));
        }
    }

    public static void e(String msg, Throwable t) {
        if (LOGE_DEBUG && mLogAll) {
            Log.e(DEFAULT_TAG, getInformation(msg), t);
        }
        // Standard output gets only the message; the throwable goes to the Android log alone.
        if (mJavaLog) {
            System.out.println(getInformation(msg));
        }
    }

    public static void w(String msg) {
        if (LOGW_DEBUG && mLogAll) {
            Log.w(DEFAULT_TAG, getInformation(msg));
        }
        if (mJavaLog) {
            System.out.println(getInformation(msg));
        }
    }

    public static void w(String msg, Throwable t) {
        if (LOGW_DEBUG && mLogAll) {
            Log.w(DEFAULT_TAG, getInformation(msg), t);
        }
        if (mJavaLog) {
            System.out.println(getInformation(msg));
        }
    }

    private static String getInformation(String msg) {
        Exception e = new Exception();
        return e.getStackTrace()[STACK_INDEX].getFileName()
                + "|" + e.getStackTrace()[STACK_INDEX].getMethodName()
                + "|" + e.getStackTrace()[STACK_INDEX].getLineNumber()
                + "|" + msg;
    }

    public static void setLog(boolean logAll) {
        mLogAll = logAll;
    }

    public static boolean isLog() {
        return mLogAll;
    }

    public static void setJavaLog(boolean isUseJava) {
        mJavaLog = isUseJava;
    }
}

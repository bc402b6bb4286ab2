/*
 * Wraps Android logging. Debug output is on only when a system property says so, while info, warn
 * and error always log. Throwables are logged at error level as full stack traces.
 */
package com.renvivex.sdk.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LogUtil {
    // 是否打印日志
    private static final boolean logEnabled = SystemProperties2.getBoolean("persist.sys.log.enable", false);
    /**
     * Read once when the class loads, so changing the property later does not affect the loaded
     * class.
     */
    private static final boolean debugEnabled = SystemProperties2.getBoolean("persist.sys.log.enable", false);

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        error(tag, stackTraceOf(throwable));
    }

    public static void logThrowableWithMessage(String tag,
                                               String msg,
                                               Throwable throwable) {
        error(tag, msg + '\n' + stackTraceOf(throwable));
    }

    /**
     * A null throwable yields an empty string, so logThrowable then logs an empty error line.
     */
    private static String stackTraceOf(Throwable t) {
        if (t == null) {
            return "";
        }

        final StringWriter sw = new StringWriter(256);
        final PrintWriter pw = new PrintWriter(sw, false);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}

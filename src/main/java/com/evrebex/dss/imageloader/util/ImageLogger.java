/*
 * Logs a throwable with its stack trace, as an error or a warning; a null message is written as
 * the text "null".
 */
package com.evrebex.dss.imageloader.util;

import android.util.Log;

/**
 * Error output of the image loader.
 */
public final class ImageLogger {
    private ImageLogger() {
    }

    public static void logError(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public static void logException(String tag, Throwable e) {
        Log.w(tag, String.valueOf(e.getMessage()), e);
    }
}

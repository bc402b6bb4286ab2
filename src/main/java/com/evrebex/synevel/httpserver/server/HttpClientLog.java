package com.evrebex.synevel.httpserver.server;

import android.util.Log;

/**
 * The log of the local http server and client; messages are String.format patterns.
 */
public class HttpClientLog {
    private static final String TAG = "HttpServer";

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}

/*
 * Forwards debug messages to Log.d under the caller's tag.
 */
package com.syviza.commons.util.log;

import android.util.Log;

public final class LogHelper {

    private LogHelper() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

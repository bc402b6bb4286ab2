/*
 * Keeps a single process-wide application Context in a static field that is set from any Context,
 * read back, and cleared by release. The class cannot be instantiated.
 */
package com.renvivex.fridayreport.internal;

import android.content.Context;

/**
 * Help hold Application context.
 */
public class ContextHelper {


    private static Context sApplicationContext;

    private ContextHelper() {
        throw new IllegalAccessError("Utility class");
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static void setApplicationContext(Context context) {
        // Storing the application context instead of the given one means an activity passed here
        // is not held by the static field.
        sApplicationContext = context.getApplicationContext();
    }

    public static void release() {
        sApplicationContext = null;
    }
}

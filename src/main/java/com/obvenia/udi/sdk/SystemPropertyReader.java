/*
 * Looks up SystemProperties.getBoolean by reflection on every call, and returns the caller's
 * default whenever finding the class or method, or calling it, fails; the cause is logged at debug
 * level.
 */
package com.obvenia.udi.sdk;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Reads system properties through the platform's SystemProperties, reached by reflection.
 */
class SystemPropertyReader {

    static boolean getBoolean(String key, boolean def) {
        try {
            Method getBoolean = Class.forName("android.os.SystemProperties")
                    .getMethod("getBoolean", String.class, boolean.class);
            return (Boolean) getBoolean.invoke(null, key, def);
        } catch (Exception e) {
            Log.d("SystemPropertyReader", "getBoolean failed", e);
            return def;
        }
    }
}

/*
 * Two static calls pass the key and default straight to the platform's SystemProperties, with no
 * caching or parsing of their own.
 */
package com.renvivex.sdk.util;

import android.os.SystemProperties;

/**
 * Reads system properties through the platform's SystemProperties.
 */
public class SystemProperties2 {

    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return SystemProperties.getBoolean(key, def);
    }
}

/*
 * Null-safe blank test plus Base64 helpers that use the DEFAULT flag and the platform default
 * charset for string bytes.
 */
package com.renvivex.fridayreport.util;

import android.util.Base64;

public class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(String str) {
        return null == str || str.trim().length() == 0;
    }

    public static byte[] strToBase64(String str) {
        return Base64.encode(str.getBytes(), Base64.DEFAULT);
    }

    public static String base64BytesToStr(byte[] bytes) {
        bytes = Base64.decode(bytes, Base64.DEFAULT);
        return new String(bytes);
    }
}

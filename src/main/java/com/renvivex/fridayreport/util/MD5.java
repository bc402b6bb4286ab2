package com.renvivex.fridayreport.util;

import com.synevel.liblogreporter.utils.MD5UtilsKt;

public class MD5 {

    private MD5() {
    }

    /**
     * The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits; "" for null.
     */
    public static String calculateMD5Hex(String text) {
        return text == null ? "" : MD5UtilsKt.toMd5(text);
    }

    public static String calculateMD5(String text) {
        return calculateMD5Hex(text);
    }
}

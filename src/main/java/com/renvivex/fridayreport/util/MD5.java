package com.renvivex.fridayreport.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    private MD5() {
    }

    /**
     * The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits; "" for null.
     */
    public static String calculateMD5Hex(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e("calculateMD5Hex", e);
            return "";
        }
    }

    public static String calculateMD5(String text) {
        return calculateMD5Hex(text);
    }
}

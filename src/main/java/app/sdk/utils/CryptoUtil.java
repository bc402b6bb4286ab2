package app.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the analytics upload: AES with the MD5 of the two keys joined, output in Base64.
 */
public class CryptoUtil {
    private static String androidKey = "";
    private static String feKey = "";

    public static void setAndroidKey(String key) {
        androidKey = key;
    }

    public static void setFeKey(String key) {
        feKey = key;
    }

    /** Null when the platform lacks AES or MD5. */
    public static String encrypt(String text) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest((androidKey + feKey).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}

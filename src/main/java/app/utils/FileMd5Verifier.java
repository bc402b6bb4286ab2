package app.utils;

import com.synevel.liblogreporter.utils.MD5UtilsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Checks a downloaded file against the MD5 that the server gave for it.
 */
public final class FileMd5Verifier {
    private FileMd5Verifier() {
    }

    /** True when the file exists and its MD5 equals md5 (hex, any case). */
    public static boolean verify(String md5, File file) {
        if (md5 == null || md5.isEmpty() || file == null || !file.isFile()) {
            return false;
        }
        return md5.equalsIgnoreCase(computeMd5(file));
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes; null for null. */
    public static String md5(String text) {
        return text == null ? null : MD5UtilsKt.toMd5(text);
    }

    /** Lower-case hex MD5 of the file, or null when it can't be read. */
    public static String computeMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            Logger.logError(ErrorFormatter.format(e));
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

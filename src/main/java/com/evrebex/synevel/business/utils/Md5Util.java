/*
 * Computes the MD5 digest of all bytes left in a stream and returns it as a 32-character uppercase
 * hex string, or null on failure.
 */
package com.evrebex.synevel.business.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {


    /**
     * 获取文件的md5
     */
    public static String getFileMD5(InputStream inputStream) {
        String ret;
        // Reads the stream in 1 KB chunks, so memory use stays fixed whatever the stream length.
        int bufferSize = 1024;
        //采用流的方式，可以用来检验一些大文件的MD5值
        byte[] buffer = new byte[bufferSize];
        int len;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // read returns -1 at end of stream; only the first len bytes of each chunk go into the
            // digest, so a short final read adds no stale bytes.
            while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
                digest.update(buffer, 0, len);
            }
            ret = getChecksum(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }finally {
            // The caller's stream is closed here on success and failure alike, so it cannot be
            // read again after this call.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;

    }

    /**
     * digest() finishes the hash and resets the MessageDigest.
     */
    private static String getChecksum(MessageDigest pMessageDigest) {
        byte[] digestData = pMessageDigest.digest();
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[digestData.length * 2];
        int v;
        // Each byte becomes two hex digits; e.g. byte 0xAB is v = -85, (v >>> 4) & 0x0F = 10 gives
        // 'A' and v & 0x0F = 11 gives 'B', so the masks keep sign extension out.
        for (int j = 0; j < digestData.length; j++) {
            v = digestData[j];
            hexChars[j * 2] = hexArray[(v >>> 4) & 0x0F];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}

/*
 * Sorts an image source string into a UriType by its URI scheme, and reads the authority part of a
 * URI, both by parsing with android.net.Uri.
 */
package com.evrebex.dss.imageloader.util;

import android.net.Uri;

public final class UriHelper {
    public static enum UriType {
        IMAGE,
        VIDEO,
        AUDIO,
        APK,
        DRAWABLE,
        HTTP,
        HTTPS,

        UNKOWN
    };


    public static String extractAuthority(String uri) {
        String ret = null;
        Uri parsedUri = Uri.parse(uri);
        ret = parsedUri.getAuthority();
        return ret;
    }

    /**
     * parse the schema of a image uri.
     */
    public static UriType parseUriType(String uri) {
        UriType ret = UriType.UNKOWN;
        Uri parsedUri = Uri.parse(uri);
        String schema = parsedUri.getScheme();
        // A string with no scheme, such as a bare path /sdcard/a.jpg, yields UNKOWN.
        if(schema == null) {
            return ret;
        } else {
            if(schema.equalsIgnoreCase("file")) {
                ret = UriType.IMAGE;
            } else if(schema.equalsIgnoreCase("http")) {
                ret = UriType.HTTP;
            } else if(schema.equalsIgnoreCase("https")) {
                ret = UriType.HTTPS;
            } else if(schema.equalsIgnoreCase("file-video")) {
                ret = UriType.VIDEO;
            } else if(schema.equalsIgnoreCase("file-audio")) {
                ret = UriType.AUDIO;
            } else if(schema.equalsIgnoreCase("file-apk")) {
                ret = UriType.APK;
            } else if(schema.equalsIgnoreCase("drawable")) {
                ret = UriType.DRAWABLE;
            }
        }
        return ret;
    }
}

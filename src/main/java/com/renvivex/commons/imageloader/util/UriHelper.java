/*
 * Sorts a URI string by its scheme into the UriType values that UriBitmapDecoder switches on, and
 * pulls out the authority. Plain file URIs count as images, while video, audio and APK files use
 * "file" with a suffix.
 */
package com.renvivex.commons.imageloader.util;

import android.content.ContentResolver;
import android.net.Uri;

public final class UriHelper {

    public enum UriType {
        IMAGE, VIDEO, AUDIO, APK, DRAWABLE, HTTP, HTTPS, UNKOWN
    }

    /**
     * These are mutable statics read on every getUriType call, so reassigning one changes how
     * later URIs are classified.
     */
    public static String fileScheme = ContentResolver.SCHEME_FILE;
    public static String videoScheme = ContentResolver.SCHEME_FILE + "-video";
    public static String audioScheme = ContentResolver.SCHEME_FILE + "-audio";
    public static String apkScheme = ContentResolver.SCHEME_FILE + "-apk";
    public static String drawableScheme = "drawable";
    public static String httpScheme = "http";
    public static String httpsScheme = "https";

    /**
     * Get//192.168.1.1/mipad?abc/cde, will return 192.168.1.1
     */
    public static String getAuthority(String uri) {
        return Uri.parse(uri).getAuthority();
    }

    /**
     * Matching ignores case, so "HTTPS" gives HTTPS. A null scheme, as in "/sdcard/a.png", or any
     * scheme that matches none of the fields gives UNKOWN.
     */
    public static UriType getUriType(String uri) {
        String schema = Uri.parse(uri).getScheme();

        UriType type = UriType.UNKOWN;
        if (schema == null) {
            return type;
        }

        if (schema.equalsIgnoreCase(fileScheme)) {
            type = UriType.IMAGE;
        } else if (schema.equalsIgnoreCase(httpScheme)) {
            type = UriType.HTTP;
        } else if (schema.equalsIgnoreCase(httpsScheme)) {
            type = UriType.HTTPS;
        } else if (schema.equalsIgnoreCase(videoScheme)) {
            type = UriType.VIDEO;
        } else if (schema.equalsIgnoreCase(audioScheme)) {
            type = UriType.AUDIO;
        } else if (schema.equalsIgnoreCase(apkScheme)) {
            type = UriType.APK;
        } else if (schema.equalsIgnoreCase(drawableScheme)) {
            type = UriType.DRAWABLE;
        }

        return type;
    }
}

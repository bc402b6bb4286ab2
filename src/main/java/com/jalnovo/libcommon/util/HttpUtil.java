/*
 * Shared OkHttp media types for JSON and multipart bodies, plus a UTF-8 URL-encoding helper.
 */
package com.jalnovo.libcommon.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;

public class HttpUtil {

    public static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

    public static final MediaType formDataType = MediaType.parse("multipart/form-data");

    public static MediaType getJsonType() {
        return jsonType;
    }

    public static String encodeURL(String text) {
        try {
            // URLEncoder uses form encoding, so a space becomes '+'; for example, "a b" gives
            // "a+b".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}

/*
 * Holds one reply as HttpSender builds it: status code, raw body bytes, and headers keeping only
 * each name's first value.
 */
package com.renvivex.fridayreport.util.http;

import java.util.Map;

/**
 * Status, body and headers of a server's reply.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}

package com.renvivex.fridayreport.util.http.error;

import com.renvivex.fridayreport.util.http.NetworkResponse;

/**
 * Base of all errors of a request; keeps the server's response when there was one.
 */
@SuppressWarnings("serial")
public class ResponseError extends Exception {
    public final NetworkResponse networkResponse;

    public ResponseError() {
        networkResponse = null;
    }

    public ResponseError(NetworkResponse response) {
        networkResponse = response;
    }

    public ResponseError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}

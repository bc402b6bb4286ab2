package com.renvivex.fridayreport.util.http.error;

import com.renvivex.fridayreport.util.http.NetworkResponse;

/**
 * The server refused the request's credentials (HTTP 401 or 403), or the headers could not be
 * made.
 */
@SuppressWarnings("serial")
public class AuthFailureError extends ResponseError {

    public AuthFailureError() {
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}

package com.renvivex.fridayreport.util.http.error;

import com.renvivex.fridayreport.util.http.NetworkResponse;

/**
 * Indicates that the server responded with an error response.
 */
public class ServerError extends ResponseError {

    /**
     * Keeps the server's error response for whoever handles the error.
     */
    public ServerError(NetworkResponse response) {
        super(response);
    }

    /**
     * Used when no response object is available.
     */
    public ServerError() {
    }
}

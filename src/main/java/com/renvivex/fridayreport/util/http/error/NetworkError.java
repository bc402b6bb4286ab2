package com.renvivex.fridayreport.util.http.error;

/**
 * The request could not be carried out over the network.
 */
@SuppressWarnings("serial")
public class NetworkError extends ResponseError {

    public NetworkError() {
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}

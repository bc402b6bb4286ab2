/*
 * A NetworkError subtype whose constructors only pass an optional cause up.
 */
package com.renvivex.fridayreport.util.http.error;

public class NoConnectionError extends NetworkError {

    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }

}

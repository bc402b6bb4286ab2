package com.renvivex.sdk.interfaces;

/**
 * Callback of request completion
 */
public interface CompletionCallback {

    /**
     * Call when the request complete.
     */
    void onDone();

}

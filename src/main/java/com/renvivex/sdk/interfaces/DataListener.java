package com.renvivex.sdk.interfaces;

/**
 * Callback for response data from the SDK.
 * onData receives the response data; onError receives a non-zero error code and an error message.
 */
public interface DataListener {
    /**
     * Receives the raw response bytes; failures go to onError instead.
     */
    void onData(byte[] data);

    void onError(int errCode, String errMsg);
}

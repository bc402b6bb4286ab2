/*
 * Callback that receives one byte array of data for each delivery.
 */
package com.renvivex.sdk.pcremote2;

public interface DataCallback {
    void onData(byte[] data);
}

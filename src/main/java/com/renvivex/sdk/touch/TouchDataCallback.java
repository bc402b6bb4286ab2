package com.renvivex.sdk.touch;

/**
 * Receives touch points parsed from the service's string payload.
 */
public interface TouchDataCallback {
    /**
     * Touch data return callback
     *
     * @param touchData touch point data
     */
    void onTouchData(TouchData touchData);
}

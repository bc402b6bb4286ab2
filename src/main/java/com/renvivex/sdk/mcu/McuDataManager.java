package com.renvivex.sdk.mcu;

/**
 * MCU data subscriptions of this process, made again after the SDK service restarts. The app
 * makes none of its own, so there is nothing to replay.
 */
public class McuDataManager {
    private static final McuDataManager INSTANCE = new McuDataManager();

    private McuDataManager() {
    }

    public static McuDataManager getInstance() {
        return INSTANCE;
    }

    public void resubscribeAll() {
    }
}

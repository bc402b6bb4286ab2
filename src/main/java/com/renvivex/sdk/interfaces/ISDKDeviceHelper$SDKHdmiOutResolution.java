package com.renvivex.sdk.interfaces;

/**
 * The list of HDMI OUT resolution.
 */

public enum ISDKDeviceHelper$SDKHdmiOutResolution {
    /**
     * Auto-Adaptive Resolution.
     */
    RESOLUTION_AUTO,
    /**
     * 1920*1080.
     */
    RESOLUTION_1080,
    /**
     * 4K（3840*2160）.
     */
    RESOLUTION_4K,

    /**
     * 1280*720.
     */
    RESOLUTION_720,
}

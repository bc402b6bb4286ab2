package com.renvivex.sdk.interfaces;

/**
 * The list of total volume modes.
 */

public enum ISDKAudioHelper$SDKTotalVolumeMode {
    /**
     * Normal mode.
     */
    NORMAL,

    /**
     * Night mode.
     */
    NIGHT,

    /**
     * OFF.
     */
    OFF
}

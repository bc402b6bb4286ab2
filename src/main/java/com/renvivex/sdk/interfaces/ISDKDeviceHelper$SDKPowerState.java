package com.renvivex.sdk.interfaces;

/**
 * The list of power state.
 */

public enum ISDKDeviceHelper$SDKPowerState {

    /**
     * Power OFF.
     */
    OFF,

    /**
     * Power ON.
     */
    ON,

    /**
     * Last power state.
     */
    LAST
}

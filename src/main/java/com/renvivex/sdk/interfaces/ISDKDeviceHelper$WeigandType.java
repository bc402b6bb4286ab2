package com.renvivex.sdk.interfaces;

/**
 * Enum about The subtype of weigand .
 */
public enum ISDKDeviceHelper$WeigandType {
    /**
     * weigand 26.
     */
    WIEGAND_26,
    /**
     * weigand 34.
     */
    WIEGAND_34,
}

package com.renvivex.sdk.interfaces;

/**
 * The list of PC Mode.
 */

public enum ISDKPictureHelper$PCModeType {
    /**
     * The mode is auto.
     */
    PC_MODE_AUTO,

    /**
     * The mode is PC.
     */
    PC_MODE_PC,

    /**
     * The mode is VIDEO.
     */
    PC_MODE_VIDEO,

    /**
     * PC_MODE_BUIT follows the three modes above and is the last constant.
     */
    PC_MODE_BUIT,
}

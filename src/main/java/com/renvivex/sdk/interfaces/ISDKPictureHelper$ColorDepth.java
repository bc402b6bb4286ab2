package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * The list of color depth of the current source's video stream.
 */

public enum ISDKPictureHelper$ColorDepth implements SDKParsable {

    /**
     * Unknown type.
     */
    UNKNOWN,

    /**
     * 8 bit color depth.
     */
    BIT_WIDTH_8,

    /**
     * 10 bit color depth.
     */
    BIT_WIDTH_10,

    /**
     * 12 bit color depth.
     */
    BIT_WIDTH_12,
}

package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * The list of color range which SDK support.
 */

public enum ISDKPictureHelper$EnumPictureColorRange implements SDKParsable {

    /**
     * Full COLOR RANGE.
     */
    COLOR_RANGE_FULL,

    /**
     * limit COLOR RANGE.
     */
    COLOR_RANGE_LIMIT,

    /**
     * auto COLOR RANGE.
     */
    COLOR_RANGE_AUTO,
}

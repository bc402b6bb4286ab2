package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * The list of color space of the current source's video stream.
 */
public enum ISDKPictureHelper$ColorSpace implements SDKParsable {

    /**
     * Unknown type.
     */
    UNKNOWN,

    /**
     * BT601 YUV S.
     */
    BT601_YUV_LIMITED,

    /**
     * BT601 YUV L.
     */
    BT601_YUV_FULL,

    /**
     * BT601 RGB S.
     */
    BT601_RGB_LIMITED,

    /**
     * BT601 RGB L.
     */
    BT601_RGB_FULL,

    /**
     * NTSC1953.
     */
    NTSC1953,

    /**
     * BT470 SYSTEM M.
     */
    BT470_SYSTEM_M,

    /**
     * BT470 SYSTEM BG.
     */
    BT470_SYSTEM_BG,

    /**
     * BT709 YUV S.
     */
    BT709_YUV_LIMITED,

    /**
     * BT709 YUV L.
     */
    BT709_YUV_FULL,

    /**
     * BT709 RGB S.
     */
    BT709_RGB_LIMITED,

    /**
     * BT709 RGB L.
     */
    BT709_RGB_FULL,

    /**
     * BT2020 YUV S.
     */
    BT2020_YUV_LIMITED,

    /**
     * BT2020 YUV L.
     */
    BT2020_YUV_FULL,

    /**
     * BT2020 RGB S.
     */
    BT2020_RGB_LIMITED,

    /**
     * BT2020 RGB L.
     */
    BT2020_RGB_FULL,

    /**
     * Rec709
     */
    REC709,

    /**
     * SMPT170M
     */
    SMPT170M,

    /**
     * SMPT240M
     */
    SMPT240M,

    /**
     * BT878
     */
    BT878,

    /**
     * xvYCC
     */
    XVYCC,

    /**
     * JPEG
     */
    JPEG,

    /**
     * The RGB
     */
    RGB,
}

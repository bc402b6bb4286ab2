package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

public interface ISDKPictureHelper {

    /**
     * The list of color depth of the current source's video stream.
     */

    public enum ColorDepth implements SDKParsable {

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

    /**
     * The list of color space of the current source's video stream.
     */
    public enum ColorSpace implements SDKParsable {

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

    /**
     * The list of color range which SDK support.
     */

    public enum EnumPictureColorRange implements SDKParsable {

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

    /**
     * The list of HDR type which SDK support.
     */
    public enum HdrType implements SDKParsable {

        /**
         * Off.
         */
        OFF,

        /**
         * HDR10.
         */
        HDR_10,

        /**
         * DOLBY.
         */
        HDR_DOLBY,

    }

    /**
     * The list of PC Mode.
     */

    public enum PCModeType {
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

    /**
     * The list of color temperature of TV.
     * <p>
     * COOL represents cold (high color temperature)。
     * NATURE represents natural color;
     * WARM represents warm color (low color temperature). Color temperature
     * adjustment will affect the values of the RGB Gain and RGB Offset.
     */
    public enum SDKColorTemp {

        /**
         * The color temperature is cold.
         */
        MS_COLOR_TEMP_COOL,

        /**
         * The color temperature is normal.
         */
        MS_COLOR_TEMP_NATURE,

        /**
         * The color temperature is warm.
         */
        MS_COLOR_TEMP_WARM,

        /**
         * The color temperature is user.
         */

        MS_COLOR_TEMP_USER

    }

    /**
     * The list of gamma modes. Used to adjust the gamma mode of the screen.
     * Gamma: affects the overall darkness of the video image.
     */
    public enum SDKGammaMode {
        /**
         * FIRST to FIFTH have ordinals 0 to 4; NONE is last at 5.
         */
        FIRST,
        SECOND,
        THIRD,
        FOURTH,
        FIFTH,
        NONE,
    }

    /**
     * The list of picture modes.
     */
    public enum SDKPictureMode {
        /**
         * The picture mode is normal.
         */
        PICTURE_NORMAL,
        /**
         * The picture mode is dynamic.
         */
        PICTURE_DYNAMIC,
        /**
         * The picture mode is vivid.
         */
        PICTURE_VIVID,
        /**
         * The picture mode is soft.
         */
        PICTURE_SOFT,
        /**
         * The picture mode user.
         */
        PICTURE_USER
    }

    /**
     * The list of aspect ratio of video frames.
     */

    public enum SDKSolution {

        /**
         * SOLUTION 16:9.
         */
        SOLUTION_16_9,

        /**
         * SOLUTION 4:3.
         */
        SOLUTION_4_3,

        /**
         * SOLUTION P2P.
         */
        SOLUTION_P2P,
    }
}

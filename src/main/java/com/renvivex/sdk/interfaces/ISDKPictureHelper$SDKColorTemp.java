package com.renvivex.sdk.interfaces;

/**
 * The list of color temperature of TV.
 * <p>
 * COOL represents cold (high color temperature)。
 * NATURE represents natural color;
 * WARM represents warm color (low color temperature). Color temperature
 * adjustment will affect the values of the RGB Gain and RGB Offset.
 */
public enum ISDKPictureHelper$SDKColorTemp {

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

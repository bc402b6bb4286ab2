package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Selects which property CmdSetPictureProperty.value applies to. Inserting a constant mid-list
 * shifts the ordinals of the later ones.
 */
public enum PicturePropertyType implements SDKParsable {
    // common picture config
    BRIGHTNESS,
    SHARPNESS,
    CONTRAST,
    HUE,
    SATURATION,
    BACK_LIGHT,
    PICTURE_HORIZON,
    PICTURE_VERTICAL,
    PICTURE_CLOCK,
    PICTURE_PHASE,
    // red,green,blue gain
    RED_GAIN,
    GREEN_GAIN,
    BLUE_GAIN,
    // red,green,blue offset
    RED_OFFSET,
    GREEN_OFFSET,
    BLUE_OFFSET,
    // gamma
    GAMMA_MODE,
    GAMMA_VALUE,
    FREQUENCY_VALUE,
    // H/V-resolution value
    H_RESOLUTION_VALUE,
    V_RESOLUTION_VALUE,
    // max back light
    MAX_BACK_LIGHT,
}

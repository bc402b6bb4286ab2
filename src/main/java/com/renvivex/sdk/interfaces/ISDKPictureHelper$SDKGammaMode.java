package com.renvivex.sdk.interfaces;

/**
 * The list of gamma modes. Used to adjust the gamma mode of the screen.
 * Gamma: affects the overall darkness of the video image.
 */
public enum ISDKPictureHelper$SDKGammaMode {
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

package com.renvivex.sdk.interfaces;

/**
 * The list of sound mode.
 */

public enum ISDKAudioHelper$SDKSoundMode {
    /**
     * Standard mode.
     */
    AMP_PEQ_STANDARD,
    /**
     * Movie mode.
     */
    AMP_PEQ_MOVIE,
    /**
     * Classroom mode.
     */
    AMP_PEQ_CLASSROOM,
    /**
     * Meeting mode.
     */
    AMP_PEQ_MEETING,
    /**
     * Custom mode.
     */
    AMP_PEQ_CUSTOM,
}

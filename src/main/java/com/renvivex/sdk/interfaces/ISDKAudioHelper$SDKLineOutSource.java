package com.renvivex.sdk.interfaces;

/**
 * Set the line out source.
 */

public enum ISDKAudioHelper$SDKLineOutSource {

    /**
     * Earphone source.
     */
    EARPHONE,

    /**
     * Line out source.
     */
    LINE_OUT,

}

package com.renvivex.sdk.interfaces;

/**
 * Set the audio sound output.
 */
public enum ISDKAudioHelper$SDKSoundOutputType {
    /**
     * System speaker output only.
     */
    INTERNAL,

    /**
     * External source output only.
     */
    EXTERNAL,

    /**
     * both outputs.
     */
    BOTH,

    /**
     * Set line out source.
     */
    LINE_OUT,

}

package com.renvivex.sdk.interfaces;

public interface ISDKAudioHelper {

    /**
     * Set the line out source.
     */

    public enum SDKLineOutSource {

        /**
         * Earphone source.
         */
        EARPHONE,

        /**
         * Line out source.
         */
        LINE_OUT,

    }

    /**
     * The list of sound mode.
     */

    public enum SDKSoundMode {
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

    /**
     * Set the audio sound output.
     */
    public enum SDKSoundOutputType {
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

    /**
     * The list of total volume modes.
     */

    public enum SDKTotalVolumeMode {
        /**
         * Normal mode.
         */
        NORMAL,

        /**
         * Night mode.
         */
        NIGHT,

        /**
         * OFF.
         */
        OFF
    }
}

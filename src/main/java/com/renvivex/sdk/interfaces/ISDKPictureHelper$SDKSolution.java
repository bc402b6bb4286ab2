package com.renvivex.sdk.interfaces;

/**
 * The list of aspect ratio of video frames.
 */

public enum ISDKPictureHelper$SDKSolution {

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

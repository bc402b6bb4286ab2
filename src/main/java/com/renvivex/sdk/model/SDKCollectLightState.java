/*
 * Enumerates four named states with no fields or behaviour.
 */
package com.renvivex.sdk.model;

public enum SDKCollectLightState {
    CLOSED, AUTOLIGHT, ENEERYSAVE, DISABLED
}

/*
 * Carries one SDKTotalVolumeMode in the public field mode as a parsable response payload, set
 * through the constructor.
 */
package com.renvivex.sdk.internal.response.audio;

import com.renvivex.sdk.interfaces.ISDKAudioHelper.SDKTotalVolumeMode;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetTotalVolumeMode implements SDKParsable {
    public SDKTotalVolumeMode mode;

    private RespGetTotalVolumeMode() {

    }

    public RespGetTotalVolumeMode(SDKTotalVolumeMode mode) {
        this();
        this.mode = mode;
    }
}

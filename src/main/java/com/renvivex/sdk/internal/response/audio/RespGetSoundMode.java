/*
 * Carries one SDKSoundMode in a public field as a parsable response payload, filled by the
 * constructor or by direct assignment.
 */
package com.renvivex.sdk.internal.response.audio;

import com.renvivex.sdk.interfaces.ISDKAudioHelper.SDKSoundMode;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetSoundMode implements SDKParsable {
    public SDKSoundMode soundMode;

    private RespGetSoundMode() {

    }

    public RespGetSoundMode(SDKSoundMode soundMode) {
        this();
        this.soundMode = soundMode;
    }
}

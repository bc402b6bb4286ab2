/*
 * Carries one SDKSoundOutputType as a parsable response payload; the public field is read or
 * reassigned directly, with no accessors.
 */
package com.renvivex.sdk.internal.response.audio;

import com.renvivex.sdk.interfaces.ISDKAudioHelper.SDKSoundOutputType;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetSoundOutputType implements SDKParsable {
    public SDKSoundOutputType soundOutputType;

    private RespGetSoundOutputType() {

    }

    public RespGetSoundOutputType(SDKSoundOutputType soundOutputType) {
        this();
        this.soundOutputType = soundOutputType;
    }
}

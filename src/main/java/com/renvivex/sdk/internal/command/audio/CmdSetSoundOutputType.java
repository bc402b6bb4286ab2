/*
 * Parsable payload wrapping one ISDKAudioHelper sound output type; the private no-argument
 * constructor runs first, then the public one stores the given value.
 */
package com.renvivex.sdk.internal.command.audio;

import com.renvivex.sdk.interfaces.ISDKAudioHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetSoundOutputType implements SDKParsable {

    public ISDKAudioHelper.SDKSoundOutputType soundOutputType;

    private CmdSetSoundOutputType() {
    }

    public CmdSetSoundOutputType(ISDKAudioHelper.SDKSoundOutputType soundOutputType) {
        this();
        this.soundOutputType = soundOutputType;
    }
}

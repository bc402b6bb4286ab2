/*
 * Parsable payload that wraps a single ISDKAudioHelper sound mode in a public field, set through
 * its one public constructor.
 */
package com.renvivex.sdk.internal.command.audio;

import com.renvivex.sdk.interfaces.ISDKAudioHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetSoundMode implements SDKParsable {

    public ISDKAudioHelper.SDKSoundMode soundMode;

    private CmdSetSoundMode() {
    }

    public CmdSetSoundMode(ISDKAudioHelper.SDKSoundMode soundMode) {
        this();
        this.soundMode = soundMode;
    }

}

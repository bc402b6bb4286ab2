/*
 * Parsable payload holding one ISDKAudioHelper total volume mode in the public field mode, filled
 * by its single public constructor.
 */
package com.renvivex.sdk.internal.command.audio;

import com.renvivex.sdk.interfaces.ISDKAudioHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetTotalVolumeMode implements SDKParsable {

    public ISDKAudioHelper.SDKTotalVolumeMode mode;

    private CmdSetTotalVolumeMode() {
    }

    public CmdSetTotalVolumeMode(ISDKAudioHelper.SDKTotalVolumeMode mode) {
        this();
        this.mode = mode;
    }
}

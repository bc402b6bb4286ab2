/*
 * Parsable payload carrying one ISDKAudioHelper line-out source in a public field, filled by the
 * only public constructor after the private no-argument one runs.
 */
package com.renvivex.sdk.internal.command.audio;

import com.renvivex.sdk.interfaces.ISDKAudioHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetLineOutSource implements SDKParsable {

    public ISDKAudioHelper.SDKLineOutSource lineOutSource;

    private CmdSetLineOutSource() {
    }

    public CmdSetLineOutSource(ISDKAudioHelper.SDKLineOutSource lineOutSource) {
        this();
        this.lineOutSource = lineOutSource;
    }
}

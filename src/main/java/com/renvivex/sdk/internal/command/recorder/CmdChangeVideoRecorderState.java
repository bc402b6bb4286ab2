/*
 * Carries one video recorder state as an SDKParsable command payload; the public constructor sets
 * it, and the field stays public for direct reads and writes.
 */
package com.renvivex.sdk.internal.command.recorder;

import com.renvivex.sdk.interfaces.ISDKVideoRecorderHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * 录屏
 */
public class CmdChangeVideoRecorderState implements SDKParsable {

    public ISDKVideoRecorderHelper.SDKVideoRecorderState state;

    private CmdChangeVideoRecorderState() {
    }

    public CmdChangeVideoRecorderState(ISDKVideoRecorderHelper.SDKVideoRecorderState state) {
        this();
        this.state = state;
    }
}

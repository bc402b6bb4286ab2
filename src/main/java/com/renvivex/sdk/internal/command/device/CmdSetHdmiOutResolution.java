/*
 * Payload holding the HDMI output resolution to apply, set once by the public constructor and kept
 * in a public field.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.interfaces.ISDKDeviceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetHdmiOutResolution implements SDKParsable {
    public ISDKDeviceHelper.SDKHdmiOutResolution resolution;

    /**
     * Private, so callers have to pass a resolution to the public constructor.
     */
    private CmdSetHdmiOutResolution() {

    }

    public CmdSetHdmiOutResolution(ISDKDeviceHelper.SDKHdmiOutResolution resolution) {
        this();
        this.resolution = resolution;
    }
}

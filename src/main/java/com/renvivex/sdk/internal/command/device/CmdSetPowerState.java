/*
 * Payload holding the requested power state in one public field.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.interfaces.ISDKDeviceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetPowerState implements SDKParsable {
    public ISDKDeviceHelper.SDKPowerState powerState;

    /**
     * Private, so a power state has to go through the public constructor.
     */
    private CmdSetPowerState() {

    }

    public CmdSetPowerState(ISDKDeviceHelper.SDKPowerState powerState) {
        this();
        this.powerState = powerState;
    }
}

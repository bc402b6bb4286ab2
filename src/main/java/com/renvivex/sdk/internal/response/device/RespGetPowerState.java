/*
 * Carries one SDKPowerState value as an SDKParsable response in a public field, set by the public
 * constructor and open to direct writes.
 */
package com.renvivex.sdk.internal.response.device;

import com.renvivex.sdk.interfaces.ISDKDeviceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetPowerState implements SDKParsable {

    public ISDKDeviceHelper.SDKPowerState powerState;

    private RespGetPowerState() {

    }

    public RespGetPowerState(ISDKDeviceHelper.SDKPowerState powerState) {
        this();
        this.powerState = powerState;
    }
}

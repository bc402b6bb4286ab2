/*
 * Carries one SDKHdmiOutResolution value as an SDKParsable response in a public field with no
 * accessors, so readers access resolution directly.
 */
package com.renvivex.sdk.internal.response.device;

import com.renvivex.sdk.interfaces.ISDKDeviceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetHdmiOutResolution implements SDKParsable {

    public ISDKDeviceHelper.SDKHdmiOutResolution resolution;

    private RespGetHdmiOutResolution() {

    }

    public RespGetHdmiOutResolution(ISDKDeviceHelper.SDKHdmiOutResolution resolution) {
        this();
        this.resolution = resolution;
    }
}

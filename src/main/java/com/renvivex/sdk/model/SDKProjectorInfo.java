/*
 * Wraps one ISDKDeviceHelper.SDKProjector value as a mutable SDKParsable model. Outside callers
 * must pass that value to the public constructor, the setter can replace it later, and toString
 * prints it under the label mSDKProjector.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.interfaces.ISDKDeviceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * 投影屏的相关信息模型
 *
 */
public class SDKProjectorInfo implements SDKParsable {
    private ISDKDeviceHelper.SDKProjector projector;

    private SDKProjectorInfo() {

    }

    public SDKProjectorInfo(ISDKDeviceHelper.SDKProjector SDKProjector) {
        this.projector = SDKProjector;
    }

    public ISDKDeviceHelper.SDKProjector getSDKProjector() {
        return projector;
    }

    public void setSDKProjector(ISDKDeviceHelper.SDKProjector SDKProjector) {
        this.projector = SDKProjector;
    }

    @Override
    public String toString() {
        return "SDKProjectorInfo{" +
                "mSDKProjector=" + projector +
                '}';
    }
}

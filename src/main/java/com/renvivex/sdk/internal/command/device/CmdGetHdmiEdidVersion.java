/*
 * Payload that names the source item whose HDMI EDID version is being requested, kept in a single
 * public field.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.interfaces.ISDKSourceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdGetHdmiEdidVersion implements SDKParsable {
    public ISDKSourceHelper.SDKSourceItem mSourceItem;

    private CmdGetHdmiEdidVersion() {

    }

    public CmdGetHdmiEdidVersion(ISDKSourceHelper.SDKSourceItem sourceItem) {
        this();
        mSourceItem = sourceItem;
    }
}

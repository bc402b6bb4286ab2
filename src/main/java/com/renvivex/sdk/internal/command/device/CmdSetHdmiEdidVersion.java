/*
 * Payload that pairs a source item with an integer EDID mode for a command that sets the EDID
 * version.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.interfaces.ISDKSourceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetHdmiEdidVersion implements SDKParsable {
    public ISDKSourceHelper.SDKSourceItem mSourceItem;
    /**
     * Stored exactly as passed; nothing here checks its range.
     */
    public int mMode;

    private CmdSetHdmiEdidVersion() {

    }

    public CmdSetHdmiEdidVersion(ISDKSourceHelper.SDKSourceItem sourceItem, int mode) {
        this();
        mSourceItem = sourceItem;
        mMode = mode;
    }

    /**
     * These accessors have capitalised names without a get prefix and return the public fields
     * unchanged.
     */
    public ISDKSourceHelper.SDKSourceItem HdmiEdidSource() {
        return mSourceItem;
    }

    public int HdmiEdidMode() {
        return mMode;
    }
}

/*
 * Carries one source item in a public field as an SDKParsable payload; the only public constructor
 * requires that item.
 */
package com.renvivex.sdk.internal.command.source;

import com.renvivex.sdk.interfaces.ISDKSourceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSyncDeviceWithSource implements SDKParsable {

    public ISDKSourceHelper.SDKSourceItem sourceItem;

    private CmdSyncDeviceWithSource() {
    }

    public CmdSyncDeviceWithSource(ISDKSourceHelper.SDKSourceItem sourceItem) {
        this();
        this.sourceItem = sourceItem;
    }
}

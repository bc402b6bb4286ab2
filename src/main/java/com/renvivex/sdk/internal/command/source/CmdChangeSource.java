/*
 * Wraps one source item as an SDKParsable payload for a source change request; the public
 * constructor stores it, and the getter and setter expose it.
 */
package com.renvivex.sdk.internal.command.source;

import com.renvivex.sdk.interfaces.ISDKSourceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdChangeSource implements SDKParsable {

    private ISDKSourceHelper.SDKSourceItem sourceItem;

    /**
     * Private, so every caller must pass a source item.
     */
    private CmdChangeSource() {
    }

    public CmdChangeSource(ISDKSourceHelper.SDKSourceItem sourceItem) {
        this();
        this.sourceItem = sourceItem;
    }

    public ISDKSourceHelper.SDKSourceItem getSourceItem() {
        return sourceItem;
    }

    public void setSourceItem(ISDKSourceHelper.SDKSourceItem sourceItem) {
        this.sourceItem = sourceItem;
    }
}

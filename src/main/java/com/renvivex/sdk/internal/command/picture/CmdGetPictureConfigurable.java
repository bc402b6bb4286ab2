package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ISDKSourceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdGetPictureConfigurable implements SDKParsable {

    /**
     * The source whose picture settings are asked about. The setter allows replacing it, including
     * with null.
     */
    private ISDKSourceHelper.SDKSourceItem sourceItem;

    private CmdGetPictureConfigurable() {
        // disable default constructor call.
    }

    public CmdGetPictureConfigurable(ISDKSourceHelper.SDKSourceItem sourceItem){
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

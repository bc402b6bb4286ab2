package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ISDKSourceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdGetSupported implements SDKParsable {
    public ISDKSourceHelper.SDKSourceItem sourceItem = ISDKSourceHelper.SDKSourceItem.NONE;
    public PictureSupportedType pictureSupportedType;

    private CmdGetSupported() {
        // disable default constructor call.
    }

    /**
     * Passes null as the source, so sourceItem ends up null rather than NONE, because the
     * two-argument constructor assigns it unconditionally.
     */
    public CmdGetSupported(PictureSupportedType pictureSupportedType) {
        this(pictureSupportedType, null);
    }

    public CmdGetSupported(PictureSupportedType pictureSupportedType, ISDKSourceHelper.SDKSourceItem sourceItem) {
        this();
        this.pictureSupportedType = pictureSupportedType;
        this.sourceItem = sourceItem;
    }
}

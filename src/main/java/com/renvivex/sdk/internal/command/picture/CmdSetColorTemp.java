package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetColorTemp implements SDKParsable {
    public ISDKPictureHelper.SDKColorTemp colorTemp;

    /**
     * Private, so outside callers must supply the colour temperature to set.
     */
    private CmdSetColorTemp() {

    }

    public CmdSetColorTemp(ISDKPictureHelper.SDKColorTemp colorTemp) {
        this();
        this.colorTemp = colorTemp;
    }
}

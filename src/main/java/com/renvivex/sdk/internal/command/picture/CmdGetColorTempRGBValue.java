package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdGetColorTempRGBValue implements SDKParsable {
    public ISDKPictureHelper.SDKColorTemp colorTemp;

    /**
     * Private, so outside callers must name the colour temperature to query.
     */
    private CmdGetColorTempRGBValue() {

    }

    public CmdGetColorTempRGBValue(ISDKPictureHelper.SDKColorTemp colorTemp) {
        this();
        this.colorTemp = colorTemp;
    }
}

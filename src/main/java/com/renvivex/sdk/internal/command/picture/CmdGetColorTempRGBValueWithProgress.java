package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdGetColorTempRGBValueWithProgress implements SDKParsable {
    public ISDKPictureHelper.SDKColorTemp colorTemp;

    /**
     * Private, so outside callers must pass colorTemp. The public field can still be reassigned
     * later.
     */
    private CmdGetColorTempRGBValueWithProgress() {

    }

    public CmdGetColorTempRGBValueWithProgress(ISDKPictureHelper.SDKColorTemp colorTemp) {
        this();
        this.colorTemp = colorTemp;
    }
}

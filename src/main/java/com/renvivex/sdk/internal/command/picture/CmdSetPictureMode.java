package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.interfaces.ISDKSourceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetPictureMode implements SDKParsable {

    public ISDKPictureHelper.SDKPictureMode pictureMode;

    public ISDKSourceHelper.SDKSourceItem sourceItem;

    private CmdSetPictureMode() {
        // disable default constructor call.
    }

    /**
     * sourceItem stays null here; the two-argument form chains to this one and then sets it.
     */
    public CmdSetPictureMode(ISDKPictureHelper.SDKPictureMode pictureMode){
        this();
        this.pictureMode = pictureMode;
    }

    public CmdSetPictureMode(ISDKSourceHelper.SDKSourceItem sourceItem, ISDKPictureHelper.SDKPictureMode pictureMode) {
        this(pictureMode);
        this.sourceItem = sourceItem;
    }
}

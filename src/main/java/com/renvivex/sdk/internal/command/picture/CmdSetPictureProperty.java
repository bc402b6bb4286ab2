package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ISDKSourceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetPictureProperty implements SDKParsable {

    public PicturePropertyType picturePropertyType;
    public int value;
    public ISDKSourceHelper.SDKSourceItem sourceItem;

    private CmdSetPictureProperty() {
        // disable default constructor call.
    }

    public CmdSetPictureProperty(PicturePropertyType picturePropertyType, int value) {
        this();
        this.picturePropertyType = picturePropertyType;
        this.value = value;
    }

    /**
     * Chains to the two-argument form for the type and value, then adds the source; that form
     * alone leaves sourceItem null.
     */
    public CmdSetPictureProperty(PicturePropertyType picturePropertyType, ISDKSourceHelper.SDKSourceItem sourceItem, int value) {
        this(picturePropertyType, value);
        this.sourceItem = sourceItem;
    }
}

package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.interfaces.ISDKDeviceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Payload that pairs a card ID string with a Weigand format for a door-control command; the fields
 * are public and also have getters and setters.
 */
public class CmdDoorControl implements SDKParsable {
    public String mCardId;
    public ISDKDeviceHelper.WeigandType mType;

    /**
     * Private, so outside code has to pass both the card ID and the type.
     */
    private CmdDoorControl() {

    }

    public CmdDoorControl(String cardId, ISDKDeviceHelper.WeigandType type) {
        mCardId = cardId;
        mType = type;
    }

    public String getCardId() {
        return mCardId;
    }

    public void setCardId(String cardId) {
        mCardId = cardId;
    }

    public ISDKDeviceHelper.WeigandType getType() {
        return mType;
    }

    public void setType(ISDKDeviceHelper.WeigandType type) {
        mType = type;
    }
}

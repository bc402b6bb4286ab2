/*
 * Carries one SDKCapTouchUpgradeType value as a parsable touch command payload. The value comes
 * from the constructor and can be replaced with setType; a null type is stored as given.
 */
package com.renvivex.sdk.internal.command.touch;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKCapTouchUpgradeType;

public class CmdSetCapTouchUpgradeType implements SDKParsable {
    private SDKCapTouchUpgradeType type;

    private CmdSetCapTouchUpgradeType() {

    }

    public CmdSetCapTouchUpgradeType(SDKCapTouchUpgradeType type) {
        this();
        this.type = type;
    }

    public SDKCapTouchUpgradeType getType() {
        return type;
    }

    public void setType(SDKCapTouchUpgradeType type) {
        this.type = type;
    }
}

/*
 * Parsable payload wrapping one SDKShotType value, set by the public constructor after the private
 * no-argument constructor runs, and read or replaced through the getter and setter.
 */
package com.renvivex.sdk.internal.command.common;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKShotType;

public class CmdSetShotType implements SDKParsable {

    private SDKShotType shotType;

    private CmdSetShotType() {
        super();
    }

    public CmdSetShotType(SDKShotType shotType) {
        this();
        this.shotType = shotType;
    }

    public void setShotType(SDKShotType shotType) {
        this.shotType = shotType;
    }

    public SDKShotType getShotType() {
        return shotType;
    }
}

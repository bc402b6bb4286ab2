/*
 * Describes a picture-in-picture source request in public fields: the source item, its on-screen
 * rectangle and a three-state int switch code.
 */
package com.renvivex.sdk.internal.command.source;

import android.graphics.Rect;

import com.renvivex.sdk.interfaces.ISDKSourceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdChangeSourceForPIP implements SDKParsable {

    public ISDKSourceHelper.SDKSourceItem sourceItem;
    public Rect location;
    // 0: not specified, 1: switch app, 2: do not switch app
    public int isSwitchApp;

    private CmdChangeSourceForPIP() {
    }

    public CmdChangeSourceForPIP(ISDKSourceHelper.SDKSourceItem sourceItem, Rect location) {
        this();
        this.sourceItem = sourceItem;
        this.location = location;
        // The two-argument form leaves the switch choice open by using 0.
        this.isSwitchApp = 0;
    }

    public CmdChangeSourceForPIP(ISDKSourceHelper.SDKSourceItem sourceItem, Rect location, boolean isSwitchApp) {
        this();
        this.sourceItem = sourceItem;
        this.location = location;
        // Maps the boolean to the int code, so true gives 1 and false gives 2; 0 comes only from
        // the other constructor or a direct write to the field.
        this.isSwitchApp = isSwitchApp ? 1 : 2;
    }

    @Override
    public String toString() {
        return "CmdChangeSourceForPIP{" +
                "sourceItem=" + sourceItem +
                ", location=" + location +
                ", isSwitchApp=" + isSwitchApp +
                '}';
    }
}

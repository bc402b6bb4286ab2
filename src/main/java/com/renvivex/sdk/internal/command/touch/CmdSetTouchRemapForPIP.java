/*
 * Bundles a source item, a Rect location and an enable flag into a parsable touch payload whose
 * public fields can be read or assigned directly.
 */
package com.renvivex.sdk.internal.command.touch;

import android.graphics.Rect;

import com.renvivex.sdk.interfaces.ISDKSourceHelper.SDKSourceItem;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetTouchRemapForPIP implements SDKParsable {
    public SDKSourceItem sourceItem;
    public Rect location;
    public int isEnable;

    private CmdSetTouchRemapForPIP() {

    }

    public CmdSetTouchRemapForPIP(SDKSourceItem sourceItem, Rect location, boolean isEnable) {
        this();
        this.sourceItem = sourceItem;
        this.location = location;
        // The flag is stored as an int, so true becomes 1 and false becomes 0; code reading
        // isEnable must compare against these numbers, not a boolean.
        this.isEnable = isEnable ? 1 : 0;
    }

    @Override
    public String toString() {
        return "CmdChangeSourceForPIP{" +
                "sourceItem=" + sourceItem +
                ", location=" + location +
                ", isEnable=" + isEnable +
                '}';
    }
}

/*
 * Carries a single boolean, toAndroid, as a parsable touch payload; the public constructor sets it
 * once, and the accessors read or change it.
 */
package com.renvivex.sdk.internal.command.touch;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetTouchSourceSwitch implements SDKParsable {
    private boolean toAndroid;

    private CmdSetTouchSourceSwitch() {

    }

    public CmdSetTouchSourceSwitch(boolean toAndroid) {
        this.toAndroid = toAndroid;
    }

    public boolean isToAndroid() {
        return toAndroid;
    }

    public void setToAndroid(boolean toAndroid) {
        this.toAndroid = toAndroid;
    }
}

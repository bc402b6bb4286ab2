/*
 * Payload that wraps one integer LVDS map value, with a getter and a setter.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetLvdsMapValue implements SDKParsable {
    private int value = 0;

    /**
     * Built without an argument, value stays at its initial 0.
     */
    public CmdSetLvdsMapValue() {
    }

    public CmdSetLvdsMapValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

/*
 * Holds one enable flag as an SDKParsable payload, set by the public constructor and changeable
 * with setEnable.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetUart implements SDKParsable {

    private boolean enable;

    private CmdSetUart() {
    }

    public CmdSetUart(boolean enable) {
        this();
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}

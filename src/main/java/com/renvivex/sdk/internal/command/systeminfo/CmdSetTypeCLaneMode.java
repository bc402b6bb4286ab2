/*
 * Wraps one integer mode value as a parsable command payload, set at construction or changed later
 * through the setter.
 */
package com.renvivex.sdk.internal.command.systeminfo;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetTypeCLaneMode implements SDKParsable {
    private int mode;

    private CmdSetTypeCLaneMode() {

    }

    public CmdSetTypeCLaneMode(int mode) {
        this();
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

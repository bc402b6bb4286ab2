/*
 * Holds one on/off flag as a parsable touch command payload; the public constructor sets it, and
 * the accessor pair reads and changes it afterwards.
 */
package com.renvivex.sdk.internal.command.touch;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetAgingTouchMode implements SDKParsable {
    private boolean enable;

    private CmdSetAgingTouchMode() {

    }

    public CmdSetAgingTouchMode(boolean enable) {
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

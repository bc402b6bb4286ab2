/*
 * Holds a single int type as an SDKParsable payload; the no-argument constructor leaves it at 0
 * until setType or the int constructor sets it.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdUpgradeTouchDriver implements SDKParsable {

    private int type;

    public CmdUpgradeTouchDriver() {
    }

    public CmdUpgradeTouchDriver(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

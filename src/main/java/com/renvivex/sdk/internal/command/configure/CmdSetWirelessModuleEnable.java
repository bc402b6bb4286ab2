/*
 * Parsable payload carrying a single on or off flag for a wireless module, set by the public
 * constructor and exposed through isEnable and setEnable.
 */
package com.renvivex.sdk.internal.command.configure;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetWirelessModuleEnable implements SDKParsable {

    private boolean enable;

    private CmdSetWirelessModuleEnable() {
        super();
    }

    public CmdSetWirelessModuleEnable(boolean enable) {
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

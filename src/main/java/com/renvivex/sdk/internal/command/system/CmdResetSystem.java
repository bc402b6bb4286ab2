/*
 * Carries a single clearData flag for a system reset request as an SDKParsable payload, set in the
 * constructor and changeable through setClearData.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdResetSystem implements SDKParsable {

    private boolean clearData;

    private CmdResetSystem() {

    }

    public CmdResetSystem(boolean isClearData) {
        this();
        this.clearData = isClearData;
    }

    public boolean isClearData() {
        return clearData;
    }

    public void setClearData(boolean clearData) {
        this.clearData = clearData;
    }
}

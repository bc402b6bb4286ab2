/*
 * Payload asking for the screen to be turned on or off. It also carries an allowIntercept flag,
 * which stays true unless the two-argument constructor or the setter changes it.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetScreenStatus implements SDKParsable {
    private boolean on;
    /**
     * Defaults to true. For example, new CmdSetScreenStatus(false) gives on=false and
     * allowIntercept=true.
     */
    private boolean allowIntercept = true;

    private CmdSetScreenStatus() {

    }

    public CmdSetScreenStatus(boolean on) {
        this();
        this.on = on;
    }

    /**
     * Sets both flags explicitly; this is the only constructor that can start allowIntercept as
     * false.
     */
    public CmdSetScreenStatus(boolean on, boolean allowIntercept) {
        this();
        this.on = on;
        this.allowIntercept = allowIntercept;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public boolean isIsAllowIntercept() {
        return allowIntercept;
    }

    public void setIsAllowIntercept(boolean intercept) {
        this.allowIntercept = intercept;
    }
}

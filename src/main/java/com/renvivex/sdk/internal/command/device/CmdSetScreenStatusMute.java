package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Screen on/off payload with two extra flags, mute and allowIntercept, both true by default. The
 * second constructor argument sets mute, not allowIntercept.
 */
public class CmdSetScreenStatusMute implements SDKParsable {
    private boolean on;
    private boolean mute = true;
    /**
     * No constructor sets this field; only setIsAllowIntercept can make it false.
     */
    private boolean allowIntercept = true;

    private CmdSetScreenStatusMute() {

    }

    public CmdSetScreenStatusMute(boolean on) {
        this();
        this.on = on;
    }

    /**
     * For example, new CmdSetScreenStatusMute(true, false) gives on=true, mute=false and
     * allowIntercept=true.
     */
    public CmdSetScreenStatusMute(boolean on, boolean mute) {
        this();
        this.on = on;
        this.mute = mute;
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

    public boolean isIsMute() {
        return mute;
    }

    public void setIsMute(boolean mute) {
        this.mute = mute;
    }
}

package com.renvivex.sdk.internal.command.network;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetMac implements  SDKParsable {

    private String mac;

    /**
     * Private, so callers outside this class must pass the MAC string.
     */
    private CmdSetMac() {
    }

    public CmdSetMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}

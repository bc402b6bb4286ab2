/*
 * Carries one remote-state value as an SDKParsable command payload, supplied either through the
 * constructor or later through setState.
 */
package com.renvivex.sdk.internal.command.netremote;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKIIpRemoteState;

public class CmdSetIIpRemoteStatus implements SDKParsable {
    private SDKIIpRemoteState state;

    /**
     * Leaves state null until setState is called.
     */
    public CmdSetIIpRemoteStatus() {
    }

    public CmdSetIIpRemoteStatus(SDKIIpRemoteState state) {
        this.state = state;
    }

    public SDKIIpRemoteState getState() {
        return state;
    }

    public void setState(SDKIIpRemoteState state) {
        this.state = state;
    }
}

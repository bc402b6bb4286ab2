/*
 * Carries one HardwareInfo object as an SDKParsable response; the field keeps the caller's
 * reference, and getPcState returns that same object.
 */
package com.renvivex.sdk.internal.response.module;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.HardwareInfo;

public class RespGetPcHealth implements SDKParsable {
    private HardwareInfo pcState;

    private RespGetPcHealth() {

    }

    public RespGetPcHealth(HardwareInfo pcState) {
        this();
        this.pcState = pcState;
    }

    public HardwareInfo getPcState() {
        return pcState;
    }

    public void setPcState(HardwareInfo pcState) {
        this.pcState = pcState;
    }

}

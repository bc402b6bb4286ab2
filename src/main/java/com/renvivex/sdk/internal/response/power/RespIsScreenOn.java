/*
 * Carries one boolean flag as an SDKParsable response, held in the private field on, read with
 * isOn and changed with setOn.
 */
package com.renvivex.sdk.internal.response.power;

import com.renvivex.sdk.internal.model.SDKParsable;

public class RespIsScreenOn implements SDKParsable {
    private boolean on;

    private RespIsScreenOn() {
    }

    public RespIsScreenOn(boolean isOn) {
        this();
        on = isOn;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}

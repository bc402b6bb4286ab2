/*
 * Pairs an LED status with an int period; the one-argument constructor sets period to 0, and the
 * no-argument one leaves status null and period 0.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

public class SDKLedInfo implements SDKParsable {
    private SDKLedStatus ledStatus;
    private int period;

    public SDKLedInfo() {
    }

    public SDKLedInfo(SDKLedStatus ledStatus) {
        this(ledStatus, 0);
    }

    public SDKLedInfo(SDKLedStatus ledStatus, int period) {
        this.ledStatus = ledStatus;
        this.period = period;
    }

    public SDKLedStatus getLedStatus() {
        return ledStatus;
    }

    public void setLedStatus(SDKLedStatus ledStatus) {
        this.ledStatus = ledStatus;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}

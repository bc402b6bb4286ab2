/*
 * Carries a single minute count as a parsable command payload; the constructor sets it and the
 * accessor pair reads or replaces it.
 */
package com.renvivex.sdk.internal.command.systeminfo;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetRunningTime implements SDKParsable {
    private long minutes;

    /**
     * Outside code can only build this through the public constructor below, which chains here
     * first.
     */
    private CmdSetRunningTime() {

    }

    public CmdSetRunningTime(long minutes) {
        this();
        this.minutes = minutes;
    }

    public long getMinutes() {
        return minutes;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
    }
}

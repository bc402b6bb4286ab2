/*
 * Holds one hardware check result as a status plus a text note; the public constructors turn a
 * null status into FAIL and a null note into an empty string, but the setters store whatever they
 * are given, null included.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

public class HardwareInfo implements SDKParsable {
    public enum HardwareStatus {
        PASS, FAIL, NOT_DEFINE
    }

    private HardwareStatus status;

    private String info;

    private HardwareInfo() {
    }

    public HardwareInfo(HardwareStatus status) {
        this(status, "");
    }

    public HardwareInfo(HardwareStatus status, String info) {
        this();
        this.status = status == null ? HardwareStatus.FAIL : status;
        this.info = info == null ? "" : info;
    }

    public HardwareStatus getStatus() {
        return status;
    }

    public void setStatus(HardwareStatus status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

/*
 * Groups four HardwareInfo results behind setters that return this. Unlike SDKHardwareInfo, the
 * getters return the stored reference unchanged, so an unset entry comes back null rather than as
 * a NOT_DEFINE placeholder.
 */
package com.renvivex.sdk.model;

public class SDKNetworkInfo {

    private HardwareInfo usbPhyMacStatus;
    private HardwareInfo cableNetWorkMac;
    private HardwareInfo mac8152;
    private HardwareInfo mac8153;

    public HardwareInfo getUsbPhyMacStatus() {
        return usbPhyMacStatus;
    }

    /**
     * Returns this so that several setters can be chained in one expression.
     */
    public SDKNetworkInfo setUsbPhyMacStatus(HardwareInfo usbPhyMacStatus) {
        this.usbPhyMacStatus = usbPhyMacStatus;
        return this;
    }

    public HardwareInfo getCableNetWorkMac() {
        return cableNetWorkMac;
    }

    public SDKNetworkInfo setCableNetWorkMac(HardwareInfo cableNetWorkMac) {
        this.cableNetWorkMac = cableNetWorkMac;
        return this;
    }

    public HardwareInfo getMac8152() {
        return mac8152;
    }

    public SDKNetworkInfo setMac8152(HardwareInfo mac8152) {
        this.mac8152 = mac8152;
        return this;
    }

    public HardwareInfo getMac8153() {
        return mac8153;
    }

    public SDKNetworkInfo setMac8153(HardwareInfo mac8153) {
        this.mac8153 = mac8153;
        return this;
    }
}

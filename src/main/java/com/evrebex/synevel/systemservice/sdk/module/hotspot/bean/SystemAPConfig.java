/*
 * Carries one hotspot configuration as plain mutable fields: a hidden flag, an encryption mode, a
 * working band and an isolation flag, with int constants giving the known encryption and band
 * codes. A new instance starts with both flags false and both codes 0, that is PUBLIC and
 * BAND_2_POINT_4G.
 */
package com.evrebex.synevel.systemservice.sdk.module.hotspot.bean;

/**
 * 热点配置
 */
public class SystemAPConfig {
    /**
     * 是否隐藏
     */
    private boolean isHide;
    /**
     * 密码模式
     */
    private int encryptMode;
    /**
     * 热点工作频率
     */
    private int band;

    /**
     * 是否开启隔离模式
     */
    private boolean isIsolated;

    /**
     * 公开模式, 无密码连接
     */
    public static final int PUBLIC = 0;
    /**
     * 加密模式，WEP
     */
    public static final int WEP = 1;
    /**
     * 加密模式，WPA或者WPA2
     */
    public static final int WPA_OR_WPA2 = 2;

    /**
     * 频率2.4G
     */
    public static final int BAND_2_POINT_4G = 0;
    /**
     * 频率5G
     */
    public static final int BAND_5G = 1;
    /**
     * 频率2.4G 和 5G
     */
    public static final int BAND_2_POINT_4G_AND_5G = 2;

    public boolean isIsolated() {
        return isIsolated;
    }

    public void setIsolated(boolean isolated) {
        isIsolated = isolated;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    /**
     * Stores the value unchecked, and setBand does the same: the transformer can put -1 here when
     * the remote code is unknown, and any int outside 0 to 2 is kept as given.
     */
    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public int getBand() {
        return band;
    }

    public void setBand(int band) {
        this.band = band;
    }

    @Override
    public String toString() {
        // Prints the raw int codes, so a band or mode the transformer could not map shows as -1.
        return "SystemAPConfig{" +
                "isHide=" + isHide +
                ", encryptMode=" + encryptMode +
                ", band=" + band +
                ", isIsolated=" + isIsolated +
                '}';
    }
}

/*
 * Holds a device's identity and version strings together with an activation flag. The strings are
 * the product model and original product model, panel model, release, MCU, touch, full touch,
 * boot, main code and Android versions, board type and LVDS. Every setter returns this, so a
 * reader can fill the object in one chained expression. All twelve strings start null and the flag
 * starts false.
 */
package com.renvivex.sdk.model;

/**
 * 系统升级相关信息
 *
 */
public class SDKSystemInfo {
    private String productModel;
    /**
     * Kept alongside productModel so both values can be reported; nothing in this class relates
     * one to the other.
     */
    private String originalProductModel;
    private String panelModel;
    private String releaseVersion;
    private String mcuVersion;
    private String touchVersion;
    private String fullTouchVersion;
    private String bootVersion;
    private String mainCodeVersion;
    private String androidVersion;
    private String boardType;
    private String lvds;
    private boolean activationStatus;

    public String getProductModel() {
        return productModel;
    }

    /**
     * Returns this. For example, new SDKSystemInfo().setProductModel(a).setAndroidVersion(b) fills
     * two strings and leaves the other ten null.
     */
    public SDKSystemInfo setProductModel(String productModel) {
        this.productModel = productModel;
        return this;
    }

    public String getOriginalProductModel() {
        return originalProductModel;
    }

    public SDKSystemInfo setOriginalProductModel(String originalProductModel) {
        this.originalProductModel = originalProductModel;
        return this;
    }

    public String getPanelModel() {
        return panelModel;
    }

    public SDKSystemInfo setPanelModel(String panelModel) {
        this.panelModel = panelModel;
        return this;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }

    public SDKSystemInfo setReleaseVersion(String releaseVersion) {
        this.releaseVersion = releaseVersion;
        return this;
    }

    public String getMcuVersion() {
        return mcuVersion;
    }

    public SDKSystemInfo setMcuVersion(String mcuVersion) {
        this.mcuVersion = mcuVersion;
        return this;
    }

    public String getTouchVersion() {
        return touchVersion;
    }

    public SDKSystemInfo setTouchVersion(String touchVersion) {
        this.touchVersion = touchVersion;
        return this;
    }

    public String getFullTouchVersion() {
        return fullTouchVersion;
    }

    /**
     * The parameter is named touchVersion, but only fullTouchVersion is written; the touchVersion
     * field is left unchanged.
     */
    public SDKSystemInfo setFullTouchVersion(String touchVersion) {
        this.fullTouchVersion = touchVersion;
        return this;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public SDKSystemInfo setBootVersion(String bootVersion) {
        this.bootVersion = bootVersion;
        return this;
    }

    public String getMainCodeVersion() {
        return mainCodeVersion;
    }

    public SDKSystemInfo setMainCodeVersion(String mainCodeVersion) {
        this.mainCodeVersion = mainCodeVersion;
        return this;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public SDKSystemInfo setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
        return this;
    }

    public String getBoardType() {
        return boardType;
    }

    public SDKSystemInfo setBoardType(String boardType) {
        this.boardType = boardType;
        return this;
    }

    /**
     * The accessors spell the name in capitals while the field is lvds. JavaBeans introspection
     * therefore sees a property named LVDS.
     */
    public String getLVDS() {
        return lvds;
    }

    public SDKSystemInfo setLVDS(String lvds) {
        this.lvds = lvds;
        return this;
    }

    /**
     * Reads false until setActivationStatus(true) is called.
     */
    public boolean isActivationStatus() {
        return activationStatus;
    }

    public SDKSystemInfo setActivationStatus(boolean activationStatus) {
        this.activationStatus = activationStatus;
        return this;
    }
}

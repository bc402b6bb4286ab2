/*
 * Holds a snapshot of picture settings. Integer levels cover brightness, sharpness, contrast, hue
 * and backlight, plus a backlight ceiling and the picHorizon, picVertical, picClock and picPhase
 * values. Color temperature, picture mode and solution are stored as ISDKPictureHelper enum
 * values. Every setter returns this, so the object can be filled in one chained expression. No
 * value is range-checked: integers start at 0 and the three enum fields start at null.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;

/**
 * 图像参数的具体信息模型，例如亮度，对比度，图像模式信息。
 *
 */
public class SDKPictureInfo {
    private int brightness;
    private int sharpness;
    private int contrast;
    private int hue;
    private int backLight;
    /**
     * The enum fields stay null until set, so check them before calling methods on the returned
     * values.
     */
    private ISDKPictureHelper.SDKColorTemp colorTemp;
    private ISDKPictureHelper.SDKPictureMode pictureMode;
    private ISDKPictureHelper.SDKSolution solution;
    private int picHorizon;
    private int picVertical;
    private int picClock;
    private int picPhase;
    /**
     * Kept apart from backLight so a caller can relate the current level to it; nothing in this
     * class keeps backLight at or below this value.
     */
    private int maxBackLight;
    public int getBrightness() {
        return brightness;
    }

    /**
     * Returns this. For example, new SDKPictureInfo().setBrightness(50).setContrast(40) sets two
     * levels and leaves the other eight integers at 0.
     */
    public SDKPictureInfo setBrightness(int brightness) {
        this.brightness = brightness;
        return this;
    }

    public int getSharpness() {
        return sharpness;
    }

    public SDKPictureInfo setSharpness(int sharpness) {
        this.sharpness = sharpness;
        return this;
    }

    public int getContrast() {
        return contrast;
    }

    public SDKPictureInfo setContrast(int contrast) {
        this.contrast = contrast;
        return this;
    }

    public int getHue() {
        return hue;
    }

    public SDKPictureInfo setHue(int hue) {
        this.hue = hue;
        return this;
    }

    public int getBackLight() {
        return backLight;
    }

    public SDKPictureInfo setBackLight(int backLight) {
        this.backLight = backLight;
        return this;
    }

    public int getMaxBackLight() {
        return maxBackLight;
    }

    /**
     * This setter pairs with getMaxBackLight even though the names differ, and it returns this
     * like the other setters.
     */
    public SDKPictureInfo setMaxBackLigt(int mMaxBackLight) {
        this.maxBackLight = mMaxBackLight;
        return this;
    }

    public ISDKPictureHelper.SDKColorTemp getColorTemp() {
        return colorTemp;
    }

    public SDKPictureInfo setColorTemp(ISDKPictureHelper.SDKColorTemp colorTemp) {
        this.colorTemp = colorTemp;
        return this;
    }

    public ISDKPictureHelper.SDKPictureMode getPictureMode() {
        return pictureMode;
    }

    public SDKPictureInfo setPictureMode(ISDKPictureHelper.SDKPictureMode pictureMode) {
        this.pictureMode = pictureMode;
        return this;
    }

    public ISDKPictureHelper.SDKSolution getSolution() {
        return solution;
    }

    public SDKPictureInfo setSolution(ISDKPictureHelper.SDKSolution solution) {
        this.solution = solution;
        return this;
    }

    public int getPicHorizon() {
        return picHorizon;
    }

    public SDKPictureInfo setPicHorizon(int picHorizon) {
        this.picHorizon = picHorizon;
        return this;
    }

    public int getPicVertical() {
        return picVertical;
    }

    public SDKPictureInfo setPicVertical(int picVertical) {
        this.picVertical = picVertical;
        return this;
    }

    public int getPicClock() {
        return picClock;
    }

    public SDKPictureInfo setPicClock(int picClock) {
        this.picClock = picClock;
        return this;
    }

    public int getPicPhase() {
        return picPhase;
    }

    public SDKPictureInfo setPicPhase(int picPhase) {
        this.picPhase = picPhase;
        return this;
    }

}

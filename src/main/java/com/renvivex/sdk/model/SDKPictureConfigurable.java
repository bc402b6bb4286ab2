/*
 * Records which picture adjustments a device supports, as nine independent boolean flags. Each
 * flag has a getter and a setter. Every setter returns this, so a caller can describe a device's
 * abilities in one chained expression and then hand the object on.
 */
package com.renvivex.sdk.model;

/**
 * 图像参数的可设置信息模型，例如是否支持亮度调节，是否支持图像模式切换
 * 如果为true代表相应功能支持，反之则不支持
 *
 */

public class SDKPictureConfigurable {
    /**
     * All flags default to false, so any capability that is not set explicitly reads as
     * unsupported.
     */
    private boolean brightnessSupported;
    private boolean contrastSupported;
    private boolean sharpnessSupported;
    private boolean hueSupported;
    private boolean pictureModeSupported;
    private boolean colorTempSupported;
    /**
     * The three solution flags are separate, so a device may report any combination of them,
     * including none.
     */
    private boolean solution16x9Supported;
    private boolean solution4x3Supported;
    private boolean solutionP2pSupported;

    public boolean isBrightnessSupported() {
        return brightnessSupported;
    }

    /**
     * Returns this for chaining. For example, new
     * SDKPictureConfigurable().setBrightnessSupported(true).setContrastSupported(true) reports two
     * features and leaves the other seven false.
     */
    public SDKPictureConfigurable setBrightnessSupported(boolean brightnessSupported) {
        this.brightnessSupported = brightnessSupported;
        return this;
    }

    public boolean isContrastSupported() {
        return contrastSupported;
    }

    public SDKPictureConfigurable setContrastSupported(boolean contrastSupported) {
        this.contrastSupported = contrastSupported;
        return this;
    }

    public boolean isSharpnessSupported() {
        return sharpnessSupported;
    }

    public SDKPictureConfigurable setSharpnessSupported(boolean sharpnessSupported) {
        this.sharpnessSupported = sharpnessSupported;
        return this;
    }

    public boolean isHueSupported() {
        return hueSupported;
    }

    public SDKPictureConfigurable setHueSupported(boolean hueSupported) {
        this.hueSupported = hueSupported;
        return this;
    }

    public boolean isPictureModeSupported() {
        return pictureModeSupported;
    }

    public SDKPictureConfigurable setPictureModeSupported(boolean pictureModeSupported) {
        this.pictureModeSupported = pictureModeSupported;
        return this;
    }

    public boolean isColorTempSupported() {
        return colorTempSupported;
    }

    public SDKPictureConfigurable setColorTempSupported(boolean colorTempSupported) {
        this.colorTempSupported = colorTempSupported;
        return this;
    }

    public boolean isSolution16x9Supported() {
        return solution16x9Supported;
    }

    public SDKPictureConfigurable setSolution16x9Supported(boolean solution16x9Supported) {
        this.solution16x9Supported = solution16x9Supported;
        return this;
    }

    public boolean isSolution4x3Supported() {
        return solution4x3Supported;
    }

    public SDKPictureConfigurable setSolution4x3Supported(boolean solution4x3Supported) {
        this.solution4x3Supported = solution4x3Supported;
        return this;
    }

    public boolean isSolutionP2pSupported() {
        return solutionP2pSupported;
    }

    public SDKPictureConfigurable setSolutionP2pSupported(boolean solutionP2pSupported) {
        this.solutionP2pSupported = solutionP2pSupported;
        return this;
    }

}

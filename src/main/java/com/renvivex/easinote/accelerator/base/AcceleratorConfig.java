/*
 * Holds the settings for a render accelerator, built by the static factory forContext and then
 * adjusted through chained setters that each return the same instance. CvtRenderAcceleratorImpl
 * reads it through the getters and keeps one shared instance, which copyFrom refreshes and reset
 * restores.
 */
package com.renvivex.easinote.accelerator.base;

import android.content.Context;

public class AcceleratorConfig {

    private Context context;
    private boolean debug;
    private int players;
    private boolean doubleBufferFlip;
    /**
     * Starts true; CvtRenderAcceleratorImpl.init overwrites it with the result of its shouldFreeze
     * check before choosing the engine name.
     */
    private boolean screenFreeze = true;
    private boolean transparentMode;

    private String engineName;

    /**
     * Read by CvtRenderAcceleratorImpl.initNative, which calls initEraserMode with the two layer
     * indices below when this is true.
     */
    private boolean eraserMode;
    private int foregroundLayerIndex;
    private int eraserLayerIndex;

    /**
     * Private, so instances come only from forContext.
     */
    private AcceleratorConfig() {
        initDefaults();
    }

    /**
     * Sets context to null, debug off, one player and no double-buffer flip; the other fields keep
     * their current values.
     */
    private void initDefaults() {
        context = null;
        debug = false;
        players = 1;
        doubleBufferFlip = false;
    }


    public static AcceleratorConfig forContext(Context c) {
        AcceleratorConfig config = new AcceleratorConfig();
        config.context = c;
        return config;
    }

    /**
     * Copies debug, players, context and doubleBufferFlip from the argument; a null argument
     * leaves this config unchanged.
     */
    public void copyFrom(AcceleratorConfig builder) {
        if (builder == null) {
            return;
        }

        this.debug = builder.debug;
        this.players = builder.players;
        this.context = builder.context;
        this.doubleBufferFlip = builder.doubleBufferFlip;
    }

    public AcceleratorConfig isDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AcceleratorConfig setScreenFreeze(boolean isScreenFreeze) {
        this.screenFreeze = isScreenFreeze;
        return this;
    }


    public AcceleratorConfig setTransparentMode(boolean enableTranparentMode) {
        transparentMode = enableTranparentMode;
        return this;
    }


    public AcceleratorConfig setEngineName(String engineName) {
        this.engineName = engineName;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getPlayers() {
        return players;
    }

    public boolean isDoubleBufferFlip() {
        return doubleBufferFlip;
    }

    public boolean isScreenFreeze() {
        return screenFreeze;
    }

    public String getEngineName() {
        return engineName;
    }

    public boolean isTransparentMode() {
        return transparentMode;
    }

    /**
     * Gives the same values as construction; CvtRenderAcceleratorImpl.destroy calls it before
     * dropping its shared config.
     */
    public void reset() {
        initDefaults();
    }

    public boolean isEraserMode() {
        return eraserMode;
    }

    public int getForegroundLayerIndex() {
        return foregroundLayerIndex;
    }

    public int getEraserLayerIndex() {
        return eraserLayerIndex;
    }
}

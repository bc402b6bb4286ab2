/*
 * Implements RenderAccelerator with methods that do nothing: each boolean method returns true and
 * getState returns DEFAULT, so callers can run the same call sequence without native rendering.
 */
package com.renvivex.easinote.accelerator.base;

import android.graphics.Bitmap;
import android.graphics.Rect;

class NoOpRenderAccelerator implements RenderAccelerator {

    @Override
    public boolean init(AcceleratorConfig config) {
        return true;
    }

    @Override
    public boolean destroy() {
        return true;
    }

    @Override
    public boolean clean(Rect rect) {
        return true;
    }


    @Override
    public boolean setLayer(int layerIndex, int x, int y, Bitmap bitmap) {
        return true;
    }

    @Override
    public boolean render(Rect rect) {
        return true;
    }

    @Override
    public StateCode getState() {
        // Stays DEFAULT whatever is called, whereas CvtRenderAcceleratorImpl moves through its
        // init, layer and renderable states.
        return StateCode.DEFAULT;
    }

    @Override
    public boolean setRenderable(boolean enable) {
        return true;
    }

    @Override
    public boolean initEraserMode(int foregroundLayerIndex, int eraserLayerIndex) {
        return true;
    }

    @Override
    public boolean prepareToRender() {
        return true;
    }

    @Override
    public boolean finishRender() { return true; }
}

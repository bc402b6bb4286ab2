package com.renvivex.easinote.accelerator.base;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Calls return false when they are rejected. For the native implementation the order is init,
 * setLayer, setRenderable(true), then prepareToRender, render and finishRender. render needs a
 * non-null, non-empty rect, and setRenderable(false) clears the whole surface.
 */
public interface RenderAccelerator {
    /**
     * @brief  init the accelerator,call this function before use
     * */
    boolean init(AcceleratorConfig config);

    /**
     * @brief  destroy the accelerator
     * */
    boolean destroy();

    /**
     * @brief  clean the content of the rect
     * @param rect specify the rect that need to clean
     * */
    boolean clean(Rect rect);

    /**
     * @brief  bind a bitmap to a layer
     * @param layerIndex layer index of the bitmap
     * @param x display position x of the bitmap
     * @param y display position y of the bitmap
     * @param bitmap layer data
     */
    boolean setLayer(int layerIndex, int x, int y, Bitmap bitmap);

    /**
     * @brief  render the layers to refresh display
     * @param rect refresh display rect
     * */
    boolean render(Rect rect);

    /**
     * @brief  get current state of render accelerator
     * */
    StateCode getState();

    /**
     * @brief  set whether rendering is enabled
     * @param enable
     * */
    boolean setRenderable(boolean enable);

    /**
     * @param foregroundLayerIndex  the index of foreground layer
     * @param eraserLayerIndex      the index of eraser layer
     * @brief Init eraser mode with the foreground layer and the eraser layer
     * */
    boolean initEraserMode(int foregroundLayerIndex,int eraserLayerIndex);

    /*
     *@brief Called before rendering
     * */
    boolean prepareToRender();

    /*
     * @brief Called after rendering
     * */
    boolean finishRender();
}

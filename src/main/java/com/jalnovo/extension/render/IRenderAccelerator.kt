/*
 * Defines the contract a render backend fulfils: init and release, registering a bitmap layer,
 * switching rendering on or off with an optional invalidate callback and size, locking, and
 * pushing or cleaning dirty rectangles.
 */
package com.jalnovo.extension.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View

interface IRenderAccelerator {

    fun init(context: Context)
    fun release()
    fun lock(delayTime: Long = 0);
    fun unlock();
    fun enableRender(enable: Boolean, invalidate: (() -> Unit)? = null, width: Int = 0, height: Int = 0)
    fun setRenderLayer(index: Int, x: Int, y: Int, bitmap: Bitmap);
    fun initLock(viewForInvalidate: View)
    fun releaseLock();
    fun render(dirtyRect: Rect)
    fun cleanRender(dirtyRect: Rect)

}

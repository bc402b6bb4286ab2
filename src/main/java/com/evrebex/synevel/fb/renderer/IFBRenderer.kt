/*
 * Contract for a layered frame-buffer renderer: init sets the size, setLayer places indexed
 * bitmaps at offsets, clean and render take a dirty rectangle, and destroy ends use.
 */
package com.evrebex.synevel.fb.renderer

import android.graphics.Bitmap
import android.graphics.Rect

interface IFBRenderer {
    fun init(width: Int, height: Int): Boolean
    fun destroy(): Boolean
    fun setLayer(index: Int, x: Int, y: Int, bitmap: Bitmap): Boolean
    fun recycleLayer(index: Int): Boolean
    fun clean(dirtyRect: Rect): Boolean
    fun render(dirtyRect: Rect): Boolean

    @Deprecated(
        message = "use setLayer",
    )
    /**
     * Kept for older callers, who should use setLayer with an explicit index and position.
     */
    fun setBitmap(bitmap: Bitmap): Boolean

    @Deprecated(
        message = "use render(Rect) instead",
    )
    fun render(src: Rect, dst: Rect): Boolean
}

/*
 * Base frame-buffer renderer whose real work is done natively. Subclasses only supply a singleton
 * and load their own library. The two deprecated calls are mapped onto the native layer API.
 */
package com.evrebex.synevel.fb.renderer

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * 渲染帧buffer
 */
open class FBRenderer protected constructor() : IFBRenderer {
    /**
     * Places the bitmap as layer 0 at position (0, 0).
     */
    override fun setBitmap(bitmap: Bitmap): Boolean {
        return setLayer(0, 0, 0, bitmap);
    }

    /**
     * src is ignored; only dst is passed on as the dirty rectangle to render.
     */
    override fun render(src: Rect, dst: Rect): Boolean {
        return render(dst);
    }

    external override fun init(width: Int, height: Int): Boolean
    external override fun destroy(): Boolean
    external override fun setLayer(index: Int, x: Int, y: Int, bitmap: Bitmap): Boolean
    external override fun recycleLayer(index: Int): Boolean
    external override fun clean(dirtyRect: Rect): Boolean
    external override fun render(dirtyRect: Rect): Boolean
}

/*
 * Draws a loaded background bitmap onto a canvas captured at construction, then fires the optional
 * success hook. It can scale the bitmap first, and it can either stretch it over the configured
 * picture area or draw it at its own size.
 */
package com.evrebex.synevel.business.slide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

import com.evrebex.synevel.image.scale.BitmapScaleHelper

internal class DrawSlideBackgroundCallback(
    private val width: Int,
    private val height: Int,
    private val isFill: Boolean,
    private val manager: SlidesManager,
    private val canvas: Canvas,
    private val onSuccess: (() -> Unit)?,
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // The bitmap is scaled only when both target sizes are positive. A zero or negative width
        // or height draws it unscaled.
        val drawBitmap: Bitmap = if (width > 0 && height > 0) {
            BitmapScaleHelper.bitmapScale(bitmap, width, height, BitmapScaleHelper.Algo.AREA)
        } else {
            bitmap
        }

        if (isFill) {
            val src = Rect(0, 0, drawBitmap.width, drawBitmap.height)
            // Fill mode stretches the whole bitmap over the picture width and height from the
            // board config, so its aspect ratio can change.
            val dst = Rect(
                0,
                0,
                manager.mxBoard.config.pictureConfig.width,
                manager.mxBoard.config.pictureConfig.height
            )
            canvas.drawBitmap(drawBitmap, src, dst, null)
            onSuccess?.invoke()
        } else {
            canvas.drawBitmap(drawBitmap, 0f, 0f, null)
            onSuccess?.invoke()
        }
    }
}

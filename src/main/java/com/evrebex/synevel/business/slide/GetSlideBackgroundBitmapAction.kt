/*
 * Draws only the slide's texture onto the canvas, and does nothing if the slide has none.
 */
package com.evrebex.synevel.business.slide

import android.graphics.Canvas

import com.evrebex.synevel.display.slide.Slide

internal class GetSlideBackgroundBitmapAction(
    private val slide: Slide,
    private val canvas: Canvas
) : () -> Unit {
    override fun invoke() {
        slide.textureBgDrawable?.drawTexture(canvas)
    }
}

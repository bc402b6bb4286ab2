/*
 * Paints a slide onto a canvas: its texture if it has one, then its elements, using the content
 * offset and scale held in the triple's first two values.
 */
package com.evrebex.synevel.business.slide

import android.graphics.Canvas
import android.graphics.RectF

import com.evrebex.synevel.display.extension.ContentOffset
import com.evrebex.synevel.display.slide.Slide

internal class DrawSlideBitmapByCanvasAction(
    private val slide: Slide,
    private val canvas: Canvas,
    private val manager: SlidesManager,
    private val pair: Triple<ContentOffset, Float, RectF?>,
    private val drawGrayStyle: Boolean,
) : () -> Unit {

    override fun invoke() {
        // The texture is drawn first so the elements land on top of it.
        slide.textureBgDrawable?.drawTexture(canvas)
        manager.drawSlideContent(slide, canvas, pair.first, pair.second, drawGrayStyle)
    }
}

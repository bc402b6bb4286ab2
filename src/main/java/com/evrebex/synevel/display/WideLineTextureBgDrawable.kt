/*
 * Draws horizontal ruled bands across the full visible width, one band per vertical unit, each
 * holding three thin lines and one wide line. Since horizontalUnitLength and initialOffsetX are
 * zero, there is no horizontal repetition; onDrawTexture rebuilds a band rectangle from the
 * visible width, shifts it by the content offset and draws it at each row's vertical position. The
 * rectangle's offset is undone at the end so the next call starts from a clean state.
 */
package com.evrebex.synevel.display

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF

import com.evrebex.synevel.display.slide.Slide

/**
 * 白板的横格背景
 */
class WideLineTextureBgDrawable(private val context: Context, private val slide: Slide) : TextureDrawable(context, slide) {
    override var horizontalUnitLength = 0f
    override var initialOffsetX = 0f

    private val wideLineRectF = RectF()
    private val thinColor = context.resources.getColor(R.color.bg_thin_line_color)
    private val wideColor = context.resources.getColor(R.color.bg_wide_line_color)

    /**
     * With density 2, lines fall at 0, 52, 104 (wide) and 156 px inside a band, and bands repeat
     * every 248 px.
     */
    private val lineSpan = density * 26f
    override var verticalUnitLength = density * 124f
    override var initialOffsetY = density * 114.67f

    override fun onDrawTexture(layerCanvas: Canvas, visibleRect: RectF, horizontalLineCount: Int, verticalLineCount: Int, contentOffsetX: Float, contentOffsetY: Float) {
        // Rebuilt on every call so the bands follow the current visible width instead of a size
        // fixed at construction.
        wideLineRectF.set(0f, 0f, visibleRect.width(), verticalUnitLength)
        wideLineRectF.offset(contentOffsetX, contentOffsetY)

        var row = 0
        // Inclusive loop: a count of n draws n+1 bands.
        while (row <= verticalLineCount) {
            val dx = 0f
            val dy = verticalUnitLength * row
            layerCanvas.translate(dx, dy)
            drawWideLineUnit(layerCanvas)
            layerCanvas.translate(-dx, -dy)
            row++
        }

        wideLineRectF.offset(-contentOffsetX, -contentOffsetY)
    }


    /**
     * 画宽线背景
     */
    private fun drawWideLineUnit(canvas: Canvas) {
        // Thin lines sit at the band's top and at one and three spans down; the wide line at two
        // spans is drawn last with its own colour and width.
        paint.color = thinColor
        paint.strokeWidth = thinLine
        canvas.drawLine(wideLineRectF.left, wideLineRectF.top, wideLineRectF.right, wideLineRectF.top, paint)
        canvas.drawLine(wideLineRectF.left, wideLineRectF.top + lineSpan, wideLineRectF.right, wideLineRectF.top + lineSpan, paint)
        canvas.drawLine(wideLineRectF.left, wideLineRectF.top + 3 * lineSpan, wideLineRectF.right, wideLineRectF.top + 3 * lineSpan, paint)
        paint.color = wideColor
        paint.strokeWidth = wideLine
        canvas.drawLine(wideLineRectF.left, wideLineRectF.top + 2 * lineSpan, wideLineRectF.right, wideLineRectF.top + 2 * lineSpan, paint)
    }
}

/*
 * Draws evenly spaced horizontal lines across the visible area as a background texture, shifted by
 * the content offset so the lines follow scrolling. On each call a reused rectangle is sized to
 * the visible area plus one unit on every side, moved by the offset, used to draw the lines, and
 * then moved back.
 */
package com.evrebex.synevel.display

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF

import com.evrebex.synevel.display.slide.Slide

/**
 * 窄线距内容绘制
 */
class NarrowLineTextureBgDrawable(private val context: Context, private val slide: Slide) :
    TextureDrawable(context, slide) {
    private val lineColor: Int = context.resources.getColor(R.color.bg_square_line_color)

    /**方格内容高度和宽度 */
    override var horizontalUnitLength = 0f
    override var verticalUnitLength = 0f
    private val squareRectF = RectF()

    init {
        paint.color = lineColor
        paint.strokeWidth = thinLine
        // With a density of 2, the lines are 117.32 px apart.
        verticalUnitLength = density * 58.66f
    }

    override var initialOffsetX = 0f
    override var initialOffsetY = 0f

    override fun onDrawTexture(
        canvas: Canvas, visibleRect: RectF,
        horizontalLineCount: Int, verticalLineCount: Int, contentOffsetX: Float, contentOffsetY: Float
    ) {
        squareRectF[0f, 0f, visibleRect.width() + 2 * horizontalUnitLength] =
            visibleRect.height() + 2 * verticalUnitLength
        squareRectF.offset(contentOffsetX, contentOffsetY)
        // The range is inclusive, so verticalLineCount + 1 lines are drawn.
        for (i in 0..verticalLineCount) {
            val y = squareRectF.top + verticalUnitLength * i
            canvas.drawLine(squareRectF.left, y, squareRectF.right, y, paint)
        }
        squareRectF.offset(-contentOffsetX, -contentOffsetY)
    }
}

/*
 * Draws a square grid of thin lines in a resource color, spaced 20.67 dp apart in both directions.
 * The base class's drawTexture sets up the canvas, works out the line counts and a grid-aligned
 * start point, and then calls onDrawTexture here. onDrawTexture lays the lines over a rectangle
 * that begins at that start point and is two cells wider and taller than the visible area.
 */
package com.evrebex.synevel.display

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF

import com.evrebex.synevel.display.slide.Slide

class SquareTextureBgDrawable(
    private val context: Context,
    private val slide: Slide
) : TextureDrawable(context, slide) {

    private val squareLineColor: Int
    private val squareRectF = RectF()
    override var initialOffsetX: Float = 0f
    override var initialOffsetY: Float = 0f


    init {
        squareLineColor = context.resources.getColor(R.color.bg_square_line_color)
        paint.color = squareLineColor
        paint.strokeWidth = thinLine
    }

    override var horizontalUnitLength: Float = 0f
    override var verticalUnitLength: Float = 0f

    init {
        // Scaled by density so each cell keeps its physical size; at density 2 a cell is 41.34 px.
        horizontalUnitLength = 20.67f * density
        verticalUnitLength = 20.67f * density
    }

    override fun onDrawTexture(
        canvas: Canvas,
        visibleRect: RectF,
        horizontalLineCount: Int,
        verticalLineCount: Int,
        contentOffsetX: Float,
        contentOffsetY: Float,
    ) {
        // The two extra cells per axis keep the grid covering the visible area, because the start
        // point passed in can lie up to a cell or more to the left of and above it.
        squareRectF.set(
            0f,
            0f,
            visibleRect.width() + 2 * horizontalUnitLength,
            visibleRect.height() + 2 * verticalUnitLength
        )
        squareRectF.offset(contentOffsetX, contentOffsetY)

        run {
            var i = 0
            // Draws horizontalLineCount + 1 vertical lines. For example, a width of 1080 with
            // 41.34 px cells gives a count of 27, so 28 lines are drawn.
            while (i <= horizontalLineCount) {
                val startX = squareRectF.left + i * horizontalUnitLength
                val startY = squareRectF.top
                val endX = startX
                val endY = squareRectF.bottom
                canvas.drawLine(
                    startX,
                    startY,
                    endX,
                    endY,
                    paint
                )
                i++
            }
        }
        var i = 0
        while (i <= verticalLineCount) {
            val startX = squareRectF.left
            val startY = squareRectF.top + i * verticalUnitLength
            val endX = squareRectF.right
            val endY = startY
            canvas.drawLine(
                startX,
                startY,
                endX,
                endY,
                paint
            )
            i++
        }
        squareRectF.offset(-contentOffsetX, -contentOffsetY)
    }
}

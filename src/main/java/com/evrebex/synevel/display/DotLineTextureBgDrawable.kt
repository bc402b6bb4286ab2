/*
 * Draws a dotted grid texture. The paint's path effect stamps a small circle along every line it
 * draws, so the grid lines come out as rows of dots. All sizes are in dp, converted through
 * density in init. onDrawTexture draws one more line than each count given, across a rect two
 * units larger than the visible area and shifted by the content offset.
 */
package com.evrebex.synevel.display

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.RectF
import com.evrebex.synevel.display.slide.Slide

class DotLineTextureBgDrawable(private val context: Context, private val slide: Slide) : TextureDrawable(context, slide) {

    private val lineColor: Int
    override var horizontalUnitLength = 0f
    override var verticalUnitLength = 0f
    override var initialOffsetX = 0f
    override var initialOffsetY = 0f

    private val squareRectF = RectF()

    init {
        lineColor = context.resources.getColor(R.color.bg_dot_color)

        paint.color = lineColor
        paint.strokeWidth = 1.0F

        val path = Path()
        // The dot has a radius of 1.33dp, and its advance equals the 21.33dp grid unit. With phase
        // 0, each line puts a dot at its start and then one every unit, so vertical and horizontal
        // lines stamp at the same crossing points.
        val ra = 1.33f * density
        path.addCircle(0.0f, 0.0f, ra, Path.Direction.CW)
        val span = 21.33f * density
        val pathDashPathEffect = PathDashPathEffect(path, span, 0f, PathDashPathEffect.Style.ROTATE)
        paint.pathEffect = pathDashPathEffect

        horizontalUnitLength = 21.33f * density
        verticalUnitLength = 21.33f * density

        initialOffsetX = 2.67f * density
        initialOffsetY = 10.67f * density
    }

    override fun onDrawTexture(
        canvas: Canvas, visibleRect: RectF, horizontalLineCount: Int, verticalLineCount: Int,
        contentOffsetX: Float, contentOffsetY: Float) {

        // 更新动态画布坐标
        squareRectF.set(
            0F, 0F,
            visibleRect.width() + 2 * horizontalUnitLength,
            visibleRect.height() + 2 * verticalUnitLength
        )
        // squareRectF is a shared field, and the reverse offset at the end returns it to the
        // origin.
        squareRectF.offset(contentOffsetX, contentOffsetY);

        // 按列画竖线
        val N0 = horizontalLineCount - 0 + 1
        for (i in 0 until N0) {
            val startX = squareRectF.left + i * horizontalUnitLength
            val startY = squareRectF.top
            val stopX = startX
            val stopY = squareRectF.bottom
            canvas.drawLine(startX, startY, stopX, stopY, paint)
        }

        // 按行画横线
        val N1 = verticalLineCount - 0 + 1
        // Horizontal rows are drawn the same way, spanning the full width of the widened rect.
        for (i in 0 until N1) {
            val startX = squareRectF.left
            val startY = squareRectF.top + i * verticalUnitLength
            val stopX = squareRectF.right
            val stopY = startY
            canvas.drawLine(startX, startY, stopX, stopY, paint)
        }
        // 恢复画布坐标
        squareRectF.offset(-contentOffsetX, -contentOffsetY);
    }
}

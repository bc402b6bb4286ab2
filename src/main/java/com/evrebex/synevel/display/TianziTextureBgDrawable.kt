/*
 * Draws a repeating grid of square practice cells onto a layer canvas: each cell is a solid
 * outline with a solid centre cross and two dashed diagonals. onDrawTexture shifts one shared
 * rectangle by the content offset, walks every column and row index up to and including the given
 * counts, translating the canvas to each cell's pitch position, and restores both the canvas and
 * the rectangle afterwards. The pitch, cell size and starting offsets are all scaled by density.
 */
package com.evrebex.synevel.display

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.RectF

import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.display.utils.DisplayUtil

/**
 * 田字格背景
 */
class TianziTextureBgDrawable(private val context: Context, private val slide: Slide) : TextureDrawable(context, slide) {
    /**
     * With density 2, each cell is 316 px square and cells repeat every 404 px, leaving an 88 px
     * gap between them.
     */
    private val length = density * 158
    private val tianziRectF = RectF(0f, 0f, length, length)
    private val tianziLineColor = context.resources.getColor(R.color.bg_tianzi_color)

    override var verticalUnitLength = density * 202
    override var horizontalUnitLength = density * 202
    override var initialOffsetX = density * 150.67f
    override var initialOffsetY = density * 126f

    /**
     * Dashes of 2.666 dp followed by 5.333 dp gaps, with the pattern started 5 px into its cycle.
     */
    private val dottedLineEffect = DashPathEffect(floatArrayOf(
            DisplayUtil.dp2px(context, 2.666f).toFloat(), DisplayUtil.dp2px(context, 5.333f).toFloat()), 5f)

    override fun onDrawTexture(layerCanvas: Canvas, visibleRect: RectF, horizontalLineCount: Int, verticalLineCount: Int, contentOffsetX: Float, contentOffsetY: Float) {
        // 偏移绘制原点
        tianziRectF.offset(contentOffsetX, contentOffsetY)

        var column = 0

        // Both loops are inclusive, so counts of h and v draw (h+1)·(v+1) cells; for example 2 and
        // 3 give 12.
        while (column <= horizontalLineCount) {
            var row = 0
            while (row <= verticalLineCount) {
                val dx = horizontalUnitLength * column
                val dy = verticalUnitLength * row
                // Translating and translating back rather than using save/restore leaves the
                // canvas matrix where it started once the cell is drawn.
                layerCanvas.translate(dx, dy)
                drawTianzi(layerCanvas)
                layerCanvas.translate(-dx, -dy)
                row++
            }
            column++
        }
        // 恢复原点
        tianziRectF.offset(-contentOffsetX, -contentOffsetY)
    }

    private fun drawTianzi(mCanvasLayer: Canvas) {
        // The paint is shared and the previous cell left it dashed, so the effect is cleared
        // before the solid outline and cross.
        paint.pathEffect = null
        paint.color = tianziLineColor
        paint.strokeWidth = thinLine
        mCanvasLayer.drawRect(tianziRectF, paint)
        mCanvasLayer.drawLine(tianziRectF.centerX(), tianziRectF.top, tianziRectF.centerX(), tianziRectF.bottom, paint)
        mCanvasLayer.drawLine(tianziRectF.left, tianziRectF.centerY(), tianziRectF.right, tianziRectF.centerY(), paint)
        paint.pathEffect = dottedLineEffect
        mCanvasLayer.drawLine(tianziRectF.left, tianziRectF.top, tianziRectF.right, tianziRectF.bottom, paint)
        mCanvasLayer.drawLine(tianziRectF.right, tianziRectF.top, tianziRectF.left, tianziRectF.bottom, paint)
    }
}

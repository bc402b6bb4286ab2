/*
 * Draws a graph-paper background where each cell starts with a thick dark line followed by three
 * thin light lines, in both directions. onDrawTexture first repeats a column cell across the
 * width, then a row cell down the height. Each time it shifts a reused RectF by the content offset
 * and translates the canvas one unit per cell. The single paint is recolored and re-stroked before
 * every group of lines, so each unit draw leaves it on the thin light setting.
 */
package com.evrebex.synevel.display

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import com.evrebex.synevel.display.slide.Slide

/**
 * @description 网格背景
 */
class GraphTextureBgDrawable(
    private val context: Context,
    private val slide: Slide
) : TextureDrawable(context, slide) {

    // 浅色
    private val lightColor: Int = context.resources.getColor(R.color.bg_graph_light_color)

    //深色
    private val darkColor: Int = context.resources.getColor(R.color.bg_graph_dark_color)

    /**
     * Column cell for the vertical lines, one unit wide; each draw resets its height to the
     * visible height plus two units, leaving extra length to absorb the content offset.
     */
    private val horizontalSquareRectF = RectF()
    /**
     * Row cell for the horizontal lines, one unit tall and the visible width plus two units long.
     */
    private val verticalSquareRectF = RectF()

    // 细线之间的间距
    private val lineSpan = density * 20.67f

    /**
     * 初始x偏移位置
     */
    override var initialOffsetX = 0f

    /**
     * 初始y偏移位置
     */
    override var initialOffsetY = 0f

    /**
     * 一格的宽度
     */
    override var horizontalUnitLength = 0f

    /**
     * 一格的高度
     */
    override var verticalUnitLength = 0f

    init {
        // Matches the state each unit draw leaves the paint in: light color, thin stroke.
        paint.color = lightColor
        paint.strokeWidth = thinLine

        // A cell is 84.67 dp, while the thin lines sit at 20.67, 41.34 and 62.01 dp from the thick
        // one, so the last gap before the next cell is about 22.66 dp rather than 20.67.
        horizontalUnitLength = density * 84.67f
        verticalUnitLength = density * 84.67f
    }

    /**
     * 绘制网格纹理
     * @param canvas 画布
     * @param visibleRect 画布在屏幕的显示范围
     * @param horizontalLineCount 横向的数量
     * @param verticalLineCount 纵向的数量
     * @param contentOffsetX 内容的x偏移
     * @param contentOffsetY 内容的y偏移
     */
    override fun onDrawTexture(
        canvas: Canvas,
        visibleRect: RectF,
        horizontalLineCount: Int,
        verticalLineCount: Int,
        contentOffsetX: Float,
        contentOffsetY: Float
    ) {
        //先渲染竖线
        horizontalSquareRectF.set(
            0f,
            0f,
            horizontalUnitLength,
            visibleRect.height() + 2 * verticalUnitLength
        )
        // 手动移动绘制区，保证显示区域绘制一格。
        horizontalSquareRectF.offset(contentOffsetX, contentOffsetY)
        // The range is inclusive, so horizontalLineCount + 1 columns are drawn; each translate is
        // undone right after, e.g. i = 3 shifts by three units and back, leaving the canvas matrix
        // unchanged.
        for (i in 0..horizontalLineCount) {
            canvas.translate(i * horizontalUnitLength, 0f)
            drawHorizontalUnit(canvas)
            canvas.translate(-i * horizontalUnitLength, 0f)
        }
        horizontalSquareRectF.offset(-contentOffsetX, -contentOffsetY)

        //然后渲染横线
        verticalSquareRectF.set(
            0f,
            0f,
            visibleRect.width() + 2 * horizontalUnitLength,
            verticalUnitLength
        )
        // 手动移动绘制区，保证显示区域绘制一格。
        verticalSquareRectF.offset(contentOffsetX, contentOffsetY)
        // Same pattern for rows: verticalLineCount + 1 cells, each drawn i units down and then
        // translated back.
        for (i in 0..verticalLineCount) {
            canvas.translate(0f, i * verticalUnitLength)
            drawVerticalUnit(canvas)
            canvas.translate(0f, -i * verticalUnitLength)
        }
        // 结束后回退偏移
        verticalSquareRectF.offset(-contentOffsetX, -contentOffsetY)
    }

    /**
     * Draws one column of vertical lines: the dark wide line on the cell's left edge, then thin
     * light lines one, two and three lineSpan to its right.
     */
    private fun drawHorizontalUnit(canvas: Canvas) {
        paint.color = darkColor
        paint.strokeWidth = wideLine
        canvas.drawLine(
            horizontalSquareRectF.left,
            horizontalSquareRectF.top,
            horizontalSquareRectF.left,
            horizontalSquareRectF.bottom,
            paint
        )

        paint.color = lightColor
        paint.strokeWidth = thinLine
        canvas.drawLine(
            horizontalSquareRectF.left + 1 * lineSpan,
            horizontalSquareRectF.top,
            horizontalSquareRectF.left + 1 * lineSpan,
            horizontalSquareRectF.bottom,
            paint
        )
        canvas.drawLine(
            horizontalSquareRectF.left + 2 * lineSpan,
            horizontalSquareRectF.top,
            horizontalSquareRectF.left + 2 * lineSpan,
            horizontalSquareRectF.bottom,
            paint
        )
        canvas.drawLine(
            horizontalSquareRectF.left + 3 * lineSpan,
            horizontalSquareRectF.top,
            horizontalSquareRectF.left + 3 * lineSpan,
            horizontalSquareRectF.bottom,
            paint
        )
    }

    /**
     * Draws one row of horizontal lines: the dark wide line on the cell's top edge and thin light
     * ones one to three lineSpan below it.
     */
    private fun drawVerticalUnit(canvas: Canvas) {
        //绘制第一条横线
        paint.color = darkColor
        paint.strokeWidth = wideLine
        canvas.drawLine(
            verticalSquareRectF.left,
            verticalSquareRectF.top,
            verticalSquareRectF.right,
            verticalSquareRectF.top,
            paint
        )
        //下面3条变细
        paint.color = lightColor
        paint.strokeWidth = thinLine
        canvas.drawLine(
            verticalSquareRectF.left,
            verticalSquareRectF.top + 1 * lineSpan,
            verticalSquareRectF.right,
            verticalSquareRectF.top + 1 * lineSpan,
            paint
        )
        canvas.drawLine(
            verticalSquareRectF.left,
            verticalSquareRectF.top + 2 * lineSpan,
            verticalSquareRectF.right,
            verticalSquareRectF.top + 2 * lineSpan,
            paint
        )
        canvas.drawLine(
            verticalSquareRectF.left,
            verticalSquareRectF.top + 3 * lineSpan,
            verticalSquareRectF.right,
            verticalSquareRectF.top + 3 * lineSpan,
            paint
        )
    }

    private fun selectColor(index: Int) {
        if (index % 4 == 0) {
            paint.color = darkColor
            paint.strokeWidth = wideLine
        } else {
            paint.color = lightColor
            paint.strokeWidth = thinLine
        }
    }
}

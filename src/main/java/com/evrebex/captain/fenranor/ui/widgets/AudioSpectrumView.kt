/*
 * Draws a row of equal rounded bars across the view's width. The first progress-count bars use the
 * highlight color and the rest use the normal color. onSizeChanged records the size, and onDraw
 * derives the gap and bar height from it before painting both groups with one shared Paint.
 * setProgress clamps the count and requests a redraw, while the color and count setters only store
 * values for the next draw.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.evrebex.captain.fenranor.R

class AudioSpectrumView : View {

    // 每个矩形之间的间隔
    private var gapSpectrumRectWidth = 0f

    // 每个矩形的高度
    private var spectrumRectHeight = 0f

    // 每个矩形的宽度
    private var spectrumRectWidth =
        resources.getDimension(R.dimen.indicators_sn_dot_dimens)

    // 音频矩形最多个数
    private var spectrumRectMaxCount = 16

    // 有效音频频谱个数
    private var spectrumRectProgressCount = 0

    private val paint = Paint()

    // 控件的宽度和高度
    private var totalWidth = width
    /**
     * These are taken at construction, before layout, so they are usually zero; onSizeChanged
     * overwrites both before onDraw uses them.
     */
    private var totalHeight = height

    private var normalColor = context.getColor(R.color.near_white)
    private var progressColor = Color.parseColor("#2ADE1B")


    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        paint.isAntiAlias = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        totalWidth = w
        totalHeight = h
    }

    /**
     * Each bar gets an equal slot of totalWidth / max pixels, and the gap is what is left after
     * the bar width. For example, width 320 with 16 bars of 12 px gives 20 px slots and 8 px gaps,
     * so bar 15 spans 300 to 312. Bars fill the full height.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 计算每个矩形之间的间隔
        gapSpectrumRectWidth =
            (totalWidth.toFloat() / spectrumRectMaxCount) - spectrumRectWidth
        // 计算每个矩形的高度
        spectrumRectHeight = totalHeight.toFloat()
        // 绘制有效频谱
        drawProgress(canvas)
        // 绘制音频频谱背景
        drawNormalProgress(canvas)

    }

    /**
     * 绘制有效音频频谱
     */
    private fun drawProgress(canvas: Canvas?) {
        paint.color = progressColor
        if (spectrumRectProgressCount > 0) {
            for (i in 0 until spectrumRectProgressCount) {
                // Bar i starts i slots from the left edge. The background pass uses the same
                // formula, so both groups line up.
                val left = (spectrumRectWidth + gapSpectrumRectWidth) * i.toFloat()
                val right = left + spectrumRectWidth
                val top = 0f
                val bottom = top + spectrumRectHeight
                canvas?.drawRoundRect(
                    left, top, right, bottom,
                    resources.getDimension(R.dimen.spectrum_rect_rx),
                    resources.getDimension(R.dimen.spectrum_rect_rx),
                    paint
                )
            }

        }
    }

    /**
     * 绘制音频频谱背景
     */
    private fun drawNormalProgress(canvas: Canvas?) {
        paint.color = normalColor


        // This pass is skipped when every bar is already active; otherwise the background bars
        // continue from the first inactive index.
        if (spectrumRectProgressCount < spectrumRectMaxCount) { // 有效音频频谱小于最大值
            for (i in spectrumRectProgressCount until spectrumRectMaxCount) {
                val left = (spectrumRectWidth + gapSpectrumRectWidth) * i.toFloat()
                val right = left + spectrumRectWidth
                val top = 0f
                val bottom = top + spectrumRectHeight
                canvas?.drawRoundRect(
                    left, top, right, bottom,
                    resources.getDimension(R.dimen.spectrum_rect_rx),
                    resources.getDimension(R.dimen.spectrum_rect_rx),
                    paint
                )
            }
        }
    }


    //  设置选中音复谱颜色
    fun setSelectColor(color: Int) {
        progressColor = color
    }

    //  设置未选中音频色
    fun setNormalColor(color: Int) {
        normalColor = color
    }

    //  设置音频矩框个数
    fun setMax(max: Int) {
        // Only stores the count without requesting a redraw; it is also the upper bound that
        // setProgress clamps to.
        spectrumRectMaxCount = max


    }

    //  设置选中音频矩框个数
    fun setProgress(progress: Int) {
        // The same value changes nothing on screen, so the redraw is skipped.
        if (spectrumRectProgressCount == progress){
            return
        }
        // Counts above the maximum are capped; for example, progress 20 with max 16 lights all 16
        // bars.
        if (progress > spectrumRectMaxCount) {
            spectrumRectProgressCount = spectrumRectMaxCount
        } else {
            spectrumRectProgressCount = progress
        }
        invalidate()
    }

}

/*
 * A View that draws a water-wave edge effect over its own area and reports its rectangle in parent
 * coordinates. All effect work goes to one lazily created WaterWave. onSizeChanged forwards every
 * new size to it, and onDraw calls invalidate for as long as WaterWave.draw returns true, so
 * frames keep coming until the wave reports it is done. getBounds maps the view rectangle through
 * a copy of the view's own transform.
 */
package com.evrebex.synevel.display.selectbox

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorRes

import com.evrebex.synevel.log.NLog

/**
 * Description： 绘制矩形和边缘特效
 */
internal open class BoundsView : View {
    companion object {
        private const val TAG = "BoundsView"
    }

    private val mWaterWave: WaterWave by lazy(LazyThreadSafetyMode.NONE) { WaterWave(context) }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
    )

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWaterWave.notifySizeChanged(w, h)
        NLog.d(TAG, "onSizeChanged w: $w, h: $h, oldw: $oldw, oldh: $oldh")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制水波特效
        val result = mWaterWave.draw(canvas, x, y)
        // A true result asks for another frame. Once draw returns false, no more redraws are
        // requested from here.
        if (result) {
            invalidate()
        }
    }

    fun enableDashed() {
        mWaterWave.enableDashed()
    }

    /**
     * 长按时需要加载状态
     */
    fun needLoadingState(isNeed: Boolean) {
        mWaterWave.needLoadingState = isNeed
    }

    /**
     * 长按拖动
     */
    fun startLoading(x: Float, y: Float, listener: WaterWave.OnDrawListener? = null) {
        mWaterWave.start(x, y, listener = listener)
    }

    fun cancelLoading(): Boolean {
        return mWaterWave.cancel()
    }

    fun stopLoading() {
        mWaterWave.stop()
    }

    /**
     * Only scale, rotation and visibility are restored; translation and any WaterWave state are
     * left as they are.
     */
    fun reset() {
        scaleX = 1f
        scaleY = 1f
        rotation = 0f
        visibility = VISIBLE
    }

    /**
     * 获取当前选框的显示区域
     */
    fun getBounds(isResetRotate: Boolean = true): RectF {
        // Copying means the view's own transform is never modified. The copy already holds scale,
        // rotation and translation around the pivot, in coordinates relative to left and top.
        val matrix = Matrix(matrix)
        // translation会影响x和y/left和top，所以做还原处理
        matrix.postTranslate(x - translationX, y - translationY)

        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val dstRectF = RectF()

        // The pivot in parent coordinates is x + pivotX, because x already includes translationX.
        // A view rotated 30 degrees is turned back by -30 about that point, so the result is its
        // scaled but unrotated box.
        if (isResetRotate) {
            // 如果存在自转，则还原到零度之后，再绘制
            matrix.postRotate(-rotation, x + pivotX, y + pivotY)
        }

        // mapRect returns true only when the mapped shape is still axis-aligned. With rotation
        // kept, dstRectF is the bounding box of the rotated corners.
        val isRect = matrix.mapRect(dstRectF, rectF)
        NLog.d(TAG, "getBounds isRect: $isRect")

        return dstRectF
    }

    fun setLineColor(@ColorRes colorId: Int) {
        mWaterWave.setLineColor(colorId)
    }

    fun setWaveColor(@ColorRes colorId: Int) {
        mWaterWave.setWaveColor(colorId)
    }

    fun getStrokeWidth(): Float = mWaterWave.getStrokeWidth()
}

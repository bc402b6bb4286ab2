/*
 * Builds a rounded-rectangle path inside a view's padding and erases canvas content outside that
 * path. The corner radii live in eight floats, as x and y for each corner, and by default only the
 * top corners are rounded. onSizeChanged sets the layer to the view size and rebuilds the path.
 * refreshRegion rebuilds the path from the current padding and radii, so it must run after
 * setRadius or a padding change. onClipDraw chooses its blend mode by API level.
 */
package com.jalnovo.document.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.view.View

import kotlin.LazyThreadSafetyMode

class RoundHelper constructor(private val mDefaultRadius: Float) {
    /**
     * Stored as x,y pairs in addRoundRect corner order: top-left, top-right, bottom-right,
     * bottom-left.
     */
    private val mRadii = FloatArray(8)
    private val mPaint: Paint by lazy(LazyThreadSafetyMode.NONE) { Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE } }
    val layer: RectF by lazy(LazyThreadSafetyMode.NONE) { RectF() }
    val clipPath: Path by lazy(LazyThreadSafetyMode.NONE) { Path() }
    /**
     * Not read here; the owning view decides from it whether to clip its background.
     */
    var isClipBackground = true

    init {
        initRadii()
    }

    fun onSizeChanged(view: View, w: Int, h: Int) {
        layer.set(0f, 0f, w.toFloat(), h.toFloat())
        refreshRegion(view)
    }

    fun refreshRegion(view: View) {
        with(layer) {
            val w = this.width().toInt()
            val h = this.height().toInt()
            // For example, a 100x50 layer with padding 10 on each side gives bounds 10,10 to
            // 90,40.
            val bounds = RectF().apply {
                this.left = view.paddingLeft.toFloat()
                this.top = view.paddingTop.toFloat()
                this.right = (w - view.paddingRight).toFloat()
                this.bottom = (h - view.paddingBottom).toFloat()
            }

            clipPath.reset()
            clipPath.addRoundRect(bounds, mRadii, Path.Direction.CW)
        }
    }

    fun onClipDraw(canvas: Canvas) {
        // Color and style are set again on every call because the same paint also gets a new
        // xfermode on each call.
        mPaint.color = Color.WHITE
        mPaint.style = Paint.Style.FILL
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // API 级别小于等于27时，用 DST_IN 只保留 Path 以内的内容
            mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawPath(clipPath, mPaint)
        } else {
            // 否则用 DST_OUT 擦除 Path 以外的内容
            mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            // The full layer rectangle minus the rounded path leaves only the area outside the
            // corners, which DST_OUT then clears.
            val outerRectangle = Path().apply {
                addRect(0f, 0f, this@RoundHelper.layer.width(), this@RoundHelper.layer.height(), Path.Direction.CW)
                op(clipPath, Path.Op.DIFFERENCE)
            }
            canvas.drawPath(outerRectangle, mPaint)
        }
    }

    /**
     * Only stores the values, and the path keeps the old corners until refreshRegion runs.
     */
    fun setRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        // addRoundRect 的圆角顺序：左上、右上、右下、左下
        mRadii[0] = topLeft
        mRadii[1] = topLeft

        mRadii[2] = topRight
        mRadii[3] = topRight

        mRadii[4] = bottomRight
        mRadii[5] = bottomRight

        mRadii[6] = bottomLeft
        mRadii[7] = bottomLeft
    }

    /**
     * The top corners get the default radius and the bottom corners stay square.
     */
    private fun initRadii() {
        mRadii[0] = mDefaultRadius
        mRadii[1] = mDefaultRadius

        mRadii[2] = mDefaultRadius
        mRadii[3] = mDefaultRadius

        mRadii[4] = 0f
        mRadii[5] = 0f

        mRadii[6] = 0f
        mRadii[7] = 0f
    }
}

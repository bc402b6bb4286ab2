/*
 * Draws one ink stroke whose outline path is built by a brush path builder, and sizes itself to
 * that path. Callers feed points through startWrite, continueWrite and endWrite, or replay a whole
 * list with rebuildPath, and the builder writes into mPath and mCurrentPath. onMeasure takes the
 * padded bounds of mPath as the size and keeps their top-left corner, which onDraw uses to shift
 * the canvas.
 */
package com.jalnovo.cyderia.collaboration.realtime.subview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ink.builder.BrushPathBuilder
import com.evrebex.synevel.display.element.ink.builder.IInkPathBuilder
import kotlin.LazyThreadSafetyMode

class SimpleInkView(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private companion object {
        @Deprecated("")
        const val TAG = "LaserTrackView"

    }

    /**
     * 绘制路径的画笔
     */
    private val mPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        // The color is read from strokeColor once, when onDraw first uses the paint; later changes
        // to strokeColor go to the builder on the next startWrite but do not recolor this paint.
        Paint().apply {
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
            this.color = this@SimpleInkView.strokeColor
        }
    }

    var strokeThickness: Float = 2f
    var strokeColor: Int = Color.RED

    private val mPathBuilder: IInkPathBuilder by lazy(LazyThreadSafetyMode.NONE) {
        BrushPathBuilder(context)
    }
    private val mPath: Path by lazy(LazyThreadSafetyMode.NONE) {
        Path()
    }
    private val mCurrentPath: Path by lazy(LazyThreadSafetyMode.NONE) {
        Path()
    }
    private val mBoundsRectF = RectF()

    /**
     * Replaced by the padded bounds' top-left corner on each measure.
     */
    private var mBoundsLeft = x
    private var mBoundsTop = y

    val bounds: RectF
        get() {
            // Reuses one RectF, so each call overwrites what earlier callers got. The stroke
            // thickness pads every side: path bounds 10,20,50,40 with thickness 2 give 8,18,52,42.
            mPath.computeBounds(mBoundsRectF, false)
            val padding = strokeThickness
            mBoundsRectF[mBoundsRectF.left - padding, mBoundsRectF.top - padding, mBoundsRectF.right + padding] =
                mBoundsRectF.bottom + padding
            return mBoundsRectF
        }

    private val innerGetBounds: RectF
        get() {
            // Recomputes the padded bounds from the current path on every call.
            return bounds
        }

    fun startWrite(point: MXPoint) {
        mPathBuilder.startWrite(mPath, mCurrentPath, strokeColor, strokeThickness, point)
    }

    fun continueWrite(points: List<MXPoint>) {
        for (point in points) {
            mPathBuilder.continueWrite(point)
        }
    }

    fun endWrite(point: MXPoint) {
        mPathBuilder.endWrite(point)
    }

    fun rebuildPath(points: List<MXPoint>) {
        if (points.isEmpty()) {
            return
        }
        mPathBuilder.startWrite(mPath, mCurrentPath, strokeColor, strokeThickness, points[0])
        // Only the points between the first and the last go through continueWrite; with a single
        // point, startWrite and endWrite both get that point.
        for (i in 1 until points.lastIndex) {
            mPathBuilder.continueWrite(points[i])
        }
        mPathBuilder.endWrite(points.last())
        // The view's size comes from the path bounds, so it needs a new layout as well as a
        // redraw.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val boundsRectF = innerGetBounds
        // The measure specs are ignored. layoutParams must already be set, because this method
        // writes to it.
        setMeasuredDimension(boundsRectF.width().toInt(), boundsRectF.height().toInt())
        layoutParams.width = boundsRectF.width().toInt()
        layoutParams.height = boundsRectF.height().toInt()
        mBoundsLeft = boundsRectF.left
        mBoundsTop = boundsRectF.top
    }

    override fun onDraw(canvas: Canvas) {
        // 平移 canvas，
        canvas.save()
        // Moves the bounds' top-left corner to the view origin so the path lands inside the view.
        canvas.translate(-mBoundsLeft, -mBoundsTop)
        canvas.drawPath(mPath, mPaint)
        canvas.restore()
    }
}

/*
 * Collects lasso touch points into a smoothed path and draws it as a dashed outline with a
 * translucent fill. startWrite resets the path, and continueWrite and endWrite extend it with
 * cubic segments, each requesting a render of this object. onRender maps the path to screen
 * coordinates, erases what it drew last time and draws it again. The path and its bounds are
 * offered in canvas and screen coordinates, each getter returning a fresh object so callers can
 * close or transform it freely.
 */
package com.evrebex.synevel.business.eraser.circle

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.utils.TransformUtil

/**
 * 圈选擦除的路径渲染: 虚线描边并填充圈选区域
 */
class PencilInkRender(private val mxBoard: MXBoard) : IPencilInkRender {

    private val path: Path = Path()

    /**
     * Used to skip an incoming point identical to the last one.
     */
    private val mPoints: MutableList<MXPoint> = ArrayList()

    // 用于渲染
    private val mRect = Rect()
    private val mRectF = RectF()

    private var mPaint = Paint()

    // 圈选区域颜色
    private var circleSelectRectColor = Color.argb(40, 3, 141, 255)

    // 圈选画笔的颜色
    private var inkColor = Color.argb(255, 41, 161, 238)

    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    init {
        mPaint.apply {
            isAntiAlias = true
            // The color is overwritten by inkColor or circleSelectRectColor on every render.
            color = Color.argb(255, 41, 161, 238)
            strokeWidth = 2f
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND // 设置线段连接处的样式为圆形
            strokeCap = Paint.Cap.ROUND // 设置线段端点的样式为圆形
            // Dashes of 4 drawn and 4 skipped, starting 2 into the pattern.
            pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 2f)
        }
    }

    fun setStrokeColor(color: Int){
        inkColor = color
    }

    fun setRectColor(color: Int){
        circleSelectRectColor = color
    }

    /**
     * Clears the rectangle returned by the previous render (empty at first), then strokes the open
     * path and fills its closed form. The returned rectangle is both the refresh area and the area
     * to clear next time.
     */
    override fun onRender(canvas: Canvas): Rect {
        mRectF.setEmpty()

        // 清除画布
        mPaint.setXfermode(clearMode)
        canvas.drawRect(mRect, mPaint)
        mPaint.setXfermode(null)

        // path转为screen
        val screenPath = getScreenPath()

        mPaint.style = Paint.Style.STROKE
        mPaint.color = inkColor
        canvas.drawPath(screenPath, mPaint)

        // 画圈选的路径
        screenPath.close()

        mPaint.style = Paint.Style.FILL
        mPaint.color = circleSelectRectColor
        canvas.drawPath(screenPath, mPaint)

        // update refresh rect, ink bitmap align to the ink's bounds
        screenPath.computeBounds(mRectF, false)
        // An empty path, such as a single point, leaves mRect at the previous render's value.
        if (mRectF.isEmpty) return mRect

        // left, top calculate padding
        val padding = contentScaleStrokeWidth()
        mRectF.set(
            mRectF.left - padding,
            mRectF.top - padding,
            mRectF.right + padding,
            mRectF.bottom + padding,
        )

        // toInt truncates toward zero, so the edges are not rounded outward.
        mRect.set(
            mRectF.left.toInt(),
            mRectF.top.toInt(),
            mRectF.right.toInt(),
            mRectF.bottom.toInt()
        )

        return mRect
    }

    override fun startWrite(event: MotionEvent) {
        path.reset()
        mPoints.clear()
        val x = event.x
        val y = event.y
        mPoints.add(MXPoint(x, y))

        // Both anchors start at the first point, so the first curve begins exactly there.
        mPreviousX = x
        mPreviousY = y
        mLastEndX = x
        mLastEndY = y
        path.moveTo(x, y)
        mxBoard.boardView.renderView?.requestRender(this)
    }

    override fun continueWrite(event: MotionEvent) {
        // A MOVE with no started path begins one here, and the duplicate check below then stops
        // this same point from being added twice.
        if (path.isEmpty) {
            startWrite(event)
        }

        val x = event.x
        val y = event.y

        val size = mPoints.size
        if (size > 0) {
            val p = mPoints[size - 1]
            // 与上一个点相同，不画
            if (p.x == x && p.y == y) {
                return
            }
        }

        cubicTo(x, y, path)
        mPoints.add(MXPoint(x, y))
        mxBoard.boardView.renderView?.requestRender(this)

    }

    override fun endWrite(event: MotionEvent) {
        val x = event.x
        val y = event.y

        // Unlike continueWrite, the end point is appended even if it repeats the last one.
        cubicTo(x, y, path)
        mPoints.add(MXPoint(x, y))
        mxBoard.boardView.renderView?.requestRender(this)
    }

    private var mPreviousX = 0f
    private var mPreviousY = 0f

    private var mLastEndX = 0f
    private var mLastEndY = 0f

    /**
     * Each call draws up to the midpoint between the previous and the new point, using the last
     * end and the previous point as control points. E.g. previous (0,0) and new (10,0) end the
     * curve at (5,0), so the path always stops halfway to the latest point.
     */
    private fun cubicTo(x: Float, y: Float, path: Path) {
        val localMidFloatX = (x + mPreviousX) / 2
        val localMidFloatY = (y + mPreviousY) / 2
        path.cubicTo(mLastEndX, mLastEndY, mPreviousX, mPreviousY, localMidFloatX, localMidFloatY)

        mPreviousX = x
        mPreviousY = y
        mLastEndX = localMidFloatX
        mLastEndY = localMidFloatY
    }

    private fun contentScaleStrokeWidth(): Float{
        val mCanvasToScreenMatrix = Matrix()
        val scale = mxBoard.slidesManager.getSlideContentScale()
        mCanvasToScreenMatrix.postScale(scale, scale)
        // With a uniform scale this is the stroke width times the content scale.
        return mCanvasToScreenMatrix.mapRadius(mPaint.strokeWidth)
    }

    /**
     * Path bounds mapped to screen with the current slide offset and scale.
     */
    fun getScreenBounds(): RectF {
        val offset = mxBoard.slidesManager.getSlideContentOffsetByClone()
        val scale = mxBoard.slidesManager.getSlideContentScale()
        val bounds = RectF()
        path.computeBounds(bounds, false)
        TransformUtil.canvasToScreenCoordinatesMapRect(bounds, offset, scale)
        return bounds
    }

    /**
     * Bounds in the canvas coordinates the events arrived in.
     */
    fun getBounds(): RectF{
        val bounds = RectF()
        path.computeBounds(bounds, false)
        return bounds
    }

    fun getScreenPath(): Path {
        val offset = mxBoard.slidesManager.getSlideContentOffsetByClone()
        val scale = mxBoard.slidesManager.getSlideContentScale()
        val screenPath = Path(path)
        TransformUtil.canvasToScreenCoordinatesMapPath(screenPath, offset, scale)
        return screenPath
    }

    fun getPath(): Path {
        return Path(path)
    }
}

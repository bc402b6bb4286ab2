/*
 * Shows a picture element under a crop window the user can drag or resize, and reports the
 * window's corners while it changes. The window's four sides live in Edge.LEFT, TOP, RIGHT and
 * BOTTOM rather than in this view, so the selector and helper classes that move them share the
 * same values. Callers run init to place the window inside the picture and set the drag limit, and
 * layout to size, rotate and position the view over the element. A touch-down picks what to drag,
 * each move passes the offset-corrected point to that selector, and up or cancel ends the drag.
 * Each step notifies onBorderChangeListener with points mapped through the view's transform and
 * then redraws.
 */
package com.evrebex.synevel.display.selectbox.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.graphics.withSave
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.utils.BigDecimalUtil
import com.evrebex.synevel.log.NLog
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CropCanvasView : View {
    interface OnBorderChangeListener {
        fun onStartChange(points: FloatArray, bounds: RectF)
        fun onContinueChange(points: FloatArray, bounds: RectF)
        fun onEndChange(points: FloatArray, bounds: RectF)
    }

    /**
     * Gets start, continue and end callbacks during a drag; each call carries the corners from
     * getCropPoints and the mapped box from getBoundsInScreen.
     */
    var onBorderChangeListener: OnBorderChangeListener? = null

    /**
     * Set on touch-down and cleared on up; while it is null, move and up events do nothing.
     */
    private var mCropWindowSelector: CropWindowSelector? = null
    private var mPictureElement: PictureElement? = null
    /**
     * Limit the window is kept within, set by init to (0, 0, rounded picture width, rounded
     * picture height).
     */
    private val mCropBounds = RectF()

    private val mPaint = Paint()
    private val mOverlayPaint = Paint()
    private val mScaleRadius = resources.getDimension(R.dimen.picture_crop_scale_radius)
    /**
     * Filled by CatchEdgeHelper.getOffset on touch-down and added to every later move point before
     * that point reaches the selector.
     */
    private val mTouchOffset = PointF()

    private var mContentOffsetX = 0f
    private var mContentOffsetY = 0f

    private var mContentScale = 1f

    init {
        mPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            // drawLine uses the stroke width even with style FILL, so the guidelines and border
            // are one pixel wide.
            strokeWidth = DEFAULT_AREA_THICKNESS
            color = Color.parseColor("#FF29A1EE")
        }
        mOverlayPaint.apply {
            isAntiAlias = false
            style = Paint.Style.FILL_AND_STROKE
            color = Color.parseColor("#E51E2125")
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        drawElement(canvas)
        // Left and top are clamped at 0, so a side that lies past the view still draws its line at
        // the view edge.
        val l = max(0f, Edge.LEFT.coordinate)
        val t = max(0f, Edge.TOP.coordinate)
        // Clamp to the view and keep the right/bottom line inside it
        val r = min(width.toFloat(), Edge.RIGHT.coordinate) - 1
        // Example: with height 300, BOTTOM at 280 gives b = 279 and BOTTOM at 350 gives 299.
        val b = min(height.toFloat(), Edge.BOTTOM.coordinate) - 1
        drawOverlay(canvas, l, t, r, b)
        drawCropBounds(canvas, l, t, r, b)
    }

    /**
     * A disabled view returns false so the gesture is not consumed; down, move, up and cancel
     * return true so the view keeps getting the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onActionDown(event.x, event.y)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                onActionUp()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                onActionMove(event.x, event.y)
                // Requested on each move so a scrolling parent cannot take over the drag; up or
                // cancel releases it.
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            else -> return false
        }
    }

    private fun drawElement(canvas: Canvas) {
        canvas.withSave {
            scale(mContentScale, mContentScale)
            // withSave restores the canvas afterwards, so the overlay and lines are drawn without
            // mContentScale.
            mPictureElement?.drawElement(this, layerType, true)
        }

    }

    fun setLineColor(@ColorRes colorId: Int) {
        mPaint.color = resources.getColor(colorId)
    }

    /**
     * Compares the touch point with the current window sides, passing mScaleRadius along, to
     * choose which part of the window the drag moves.
     */
    fun onActionDown(x: Float, y: Float) {
        val left: Float = Edge.LEFT.coordinate
        val top: Float = Edge.TOP.coordinate
        val right: Float = Edge.RIGHT.coordinate
        val bottom: Float = Edge.BOTTOM.coordinate
        mCropWindowSelector = CatchEdgeHelper.getWindowSelector(
            false, x, y, left, top, right, bottom, mScaleRadius
        )
        // A centre drag is dropped when isCanMove is false, that is when the window already fills
        // mCropBounds, so the later move and up events are ignored.
        if (mCropWindowSelector == CropWindowSelector.CENTER && !isCanMove()) {
            mCropWindowSelector = null
        }
        mCropWindowSelector?.apply {
            CatchEdgeHelper.getOffset(this, x, y, left, top, right, bottom, mTouchOffset)
            onBorderChangeListener?.onStartChange(getCropPoints(), getBoundsInScreen())
            invalidate()
        }
    }

    fun onActionMove(x: Float, y: Float) {
        mCropWindowSelector?.apply {
            val newX = x + mTouchOffset.x
            val newY = y + mTouchOffset.y
            updateCropWindow(newX, newY, mCropBounds)
            onBorderChangeListener?.onContinueChange(getCropPoints(), getBoundsInScreen())
            invalidate()
        }
    }

    /**
     * The end callback fires once per drag and never for a touch that selected nothing.
     */
    fun onActionUp() {
        if (mCropWindowSelector != null) {
            mCropWindowSelector = null
            onBorderChangeListener?.onEndChange(getCropPoints(), getBoundsInScreen())
            invalidate()
        }
    }

    /**
     * 绘制遮罩(未被包含在选取区域内背景)
     * @param canvas
     * @param left 被包含区域的左边位置
     * @param top 被包含区域的顶边位置
     * @param right 被包含区域的右侧位置
     * @param bottom 被包含区域的底边位置
     */
    private fun drawOverlay(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        // The four strips cover the areas above, below, left and right of the window, starting at
        // -1 and ending one past the view size so the view edges are covered too.
        canvas.drawRect(-1f, -1f, width + 1f, top, mOverlayPaint)
        canvas.drawRect(-1f, bottom, width + 1f, height + 1f, mOverlayPaint)
        canvas.drawRect(-1f, top, left, bottom, mOverlayPaint)
        // right + 1 undoes the -1 from onDraw, so the right strip starts at RIGHT's coordinate
        // when that lies inside the view.
        canvas.drawRect(right + 1f, top, width + 1f, bottom, mOverlayPaint)
    }

    /**
     * 绘制边框
     * @param canvas
     * @param left 被包含区域的左边位置
     * @param top 被包含区域的顶边位置
     * @param right 被包含区域的右侧位置
     * @param bottom 被包含区域的底边位置
     */
    private fun drawCropBounds(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        canvas.withSave {
            // The half-pixel shift centres the one-pixel lines on pixel rows and columns; the
            // guidelines get sides moved one pixel inward so they start inside the border.
            translate(0.5f, 0.5f)
            drawGuidelines(this, left + 1f, top + 1f, right - 1f, bottom - 1f)
            drawBounds(this, left, top, right, bottom)
        }
    }

    /**
     * Splits the window into thirds in each direction; with left 0 and right 300 the vertical
     * lines fall at 100 and 200.
     */
    private fun drawGuidelines(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        val oneThirdCropWidth: Float = (right - left) / 3
        // 绘制竖向对称轴线
        canvas.drawLine(left + oneThirdCropWidth, top, left + oneThirdCropWidth, bottom, mPaint)
        canvas.drawLine(right - oneThirdCropWidth, top, right - oneThirdCropWidth, bottom, mPaint)
        val oneThirdCropHeight = (bottom - top) / 3
        // 绘制横向对称轴线
        canvas.drawLine(left, top + oneThirdCropHeight, right, top + oneThirdCropHeight, mPaint)
        canvas.drawLine(left, bottom - oneThirdCropHeight, right, bottom - oneThirdCropHeight, mPaint)
    }

    /**
     * 绘制选择框上下左右边框
     * @param canvas
     * @param left 被包含区域的左边位置
     * @param top 被包含区域的顶边位置
     * @param right 被包含区域的右侧位置
     * @param bottom 被包含区域的底边位置
     */
    private fun drawBounds(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        canvas.drawLine(left, top, left, bottom, mPaint)
        canvas.drawLine(left, top, right, top, mPaint)
        canvas.drawLine(right, top, right, bottom, mPaint)
        canvas.drawLine(left, bottom, right, bottom, mPaint)
    }

    /**
     * Converts the crop rectangle into coordinates relative to originalBounds, clamping left and
     * top at 0 and adding the rounded size, so the size is kept even when clamped. Example: crop
     * (120, 80, 320, 230) in original (100, 50, 500, 350) gives window (20, 30, 220, 180) and
     * mCropBounds (0, 0, 400, 300).
     */
    fun init(cropBounds: RectF, originalBounds: RectF) {
        val left = max(0f, cropBounds.left - originalBounds.left)
        val top = max(0f, cropBounds.top - originalBounds.top)
        val right = left + cropBounds.width().roundToInt()
        val bottom = top + cropBounds.height().roundToInt()
        initCropWindow(RectF(left, top, right, bottom))
        mCropBounds.set(0f, 0f, originalBounds.width().roundToInt().toFloat(), originalBounds.height().roundToInt().toFloat())
    }

    /**
     * Places the view at the top-left of bounds with the rounded bounds size, and sets pivot and
     * rotation, so the view's transform, which getCropPoints and getBounds map through, matches
     * the element.
     */
    fun layout(
        pivotX: Float,
        pivotY: Float,
        rotation: Float,
        bounds: RectF,
        element: PictureElement
    ) {
        mPictureElement = element
        initContentOffsetInfo()
        x = bounds.left
        y = bounds.top
        layoutParams.apply {
            width = bounds.width().roundToInt()
            height = bounds.height().roundToInt()
        }
        requestLayout()
        this.pivotX = pivotX
        this.pivotY = pivotY
        this.rotation = rotation
    }

    fun translate(x: Float, y: Float) {
        // BigDecimalUtil.round adjusts both values before they become the view's x and y, and the
        // raw and adjusted values are logged.
        val filterX = BigDecimalUtil.round(x)
        val filterY = BigDecimalUtil.round(y)
        NLog.d(TAG,"translate x: $x, y: $y, filterX: $filterX, filterY: $filterY")
        setX(filterX)
        setY(filterY)
    }

    /**
     * 获取裁剪的四个顶点坐标系
     */
    fun getCropPoints(): FloatArray {
        // x, y pairs in the order top-left, top-right, bottom-left, bottom-right, mapped through
        // the view's transform, so under rotation they are the rotated corners.
        val points = floatArrayOf(
            Edge.LEFT.coordinate,
            Edge.TOP.coordinate,
            Edge.RIGHT.coordinate,
            Edge.TOP.coordinate,
            Edge.LEFT.coordinate,
            Edge.BOTTOM.coordinate,
            Edge.RIGHT.coordinate,
            Edge.BOTTOM.coordinate
        )
        val tmpPoints = FloatArray(8)
        matrix.mapPoints(tmpPoints, points)
        return tmpPoints
    }

    /**
     * 获取屏幕坐标系的裁剪框的坐标
     */
    fun getBoundsInScreen(): RectF {
        val src = RectF(
            Edge.LEFT.coordinate,
            Edge.TOP.coordinate,
            Edge.RIGHT.coordinate,
            Edge.BOTTOM.coordinate
        )
        val dst = RectF()
        // When the rotation is not a multiple of 90 degrees, mapRect returns the axis-aligned box
        // around the rotated window.
        matrix.mapRect(dst, src)
        return dst
    }

    /**
     * 获取裁剪区域的bounds，坐标截断为整数像素
     */
    fun getBoundsInCropRegion(): RectF {
        // toInt truncates toward zero, so 10.9 becomes 10 and -0.5 becomes 0.
        val dst = RectF(
            Edge.LEFT.coordinate.toInt().toFloat(),
            Edge.TOP.coordinate.toInt().toFloat(),
            Edge.RIGHT.coordinate.toInt().toFloat(),
            Edge.BOTTOM.coordinate.toInt().toFloat()
        )
        return dst
    }

    /**
     * 获取图片元素坐标系内的边框坐标信息
     */
    fun getBounds(): RectF {
        val tmpMatrix = Matrix(matrix)
        // x - translationX is the view's left and y - translationY is its top, so the mapped
        // rectangle is the whole view in its parent's coordinates.
        tmpMatrix.postTranslate(x - translationX, y - translationY)
        val src = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val dst = RectF()
        val isRect = tmpMatrix.mapRect(dst, src)
        NLog.d(TAG, "getBounds ========> isRect: $isRect")
        return dst
    }

    private fun initContentOffsetInfo() {
        val pictureElement = mPictureElement
        if (pictureElement == null) {
            mContentOffsetX = 0f
            mContentOffsetY = 0f
            mContentScale = 1f
            return
        }
        // Without a slide, the previous offset and scale stay as they were; only a null element
        // resets them.
        pictureElement.slide?.let {
            val offset = it.getParentContentOffset()
            mContentOffsetX = offset.x
            mContentOffsetY = offset.y
            mContentScale = it.getParentContentScale()
        }
    }

    private fun initCropWindow(bounds: RectF) {
        Edge.LEFT.initCoordinate(bounds.left, bounds.width())
        Edge.TOP.initCoordinate(bounds.top, bounds.height())
        Edge.RIGHT.initCoordinate(bounds.right, bounds.width())
        Edge.BOTTOM.initCoordinate(bounds.bottom, bounds.height())
    }

    /**
     * True when the window differs from mCropBounds in position or size, compared as exact floats.
     * Example: limit (0, 0, 400, 300) with window (0, 0, 400, 300) gives false, and window (0, 0,
     * 399, 300) gives true.
     */
    private fun isCanMove(): Boolean {
        val cropBounds = mCropBounds
        return cropBounds.left != Edge.LEFT.coordinate
                || cropBounds.top != Edge.TOP.coordinate
                || cropBounds.width() != Edge.RIGHT.coordinate - Edge.LEFT.coordinate
                || cropBounds.height() != Edge.BOTTOM.coordinate - Edge.TOP.coordinate
    }

    companion object {
        private const val TAG = "CropCanvasView"
        /**
         * Stroke width of the guideline and border paint.
         */
        const val DEFAULT_AREA_THICKNESS = 1f
    }
}

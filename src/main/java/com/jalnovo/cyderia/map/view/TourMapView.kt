/*
 * Stretches the whiteboard thumbnail over the whole view and outlines the visible region. The
 * outline's origin comes from fractions of the view size, and its size is the view size divided by
 * the board scale. The host sets both through setHighLightPosition. Drags change the same
 * fractions and report them to the listener between a start and an end call, so the host and the
 * user share one offset state.
 */
package com.jalnovo.cyderia.map.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 白板缩略图（漫游地图）：画出整块白板的缩略图，并用高亮框标出当前可见区域；拖动高亮框可移动可见区域
 */
class TourMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * onStartChange fires on press, onPositionChange after each move with the new fractions, and
     * onEndChange on release or cancel.
     */
    interface IHighLightChangeListener {
        fun onStartChange()
        fun onPositionChange(percentOffsetX: Float, percentOffsetY: Float)
        fun onEndChange()
    }

    private var mBitmap: Bitmap? = null
    private var mListener: IHighLightChangeListener? = null
    /**
     * The highlight's top-left corner as fractions of the view's width and height; 0 to 1 keeps it
     * inside the map.
     */
    private var mOffsetX = 0f
    private var mOffsetY = 0f
    private var mScale = 1f
    private var mDownX = 0f
    private var mDownY = 0f
    private val mHighLightRect = RectF()
    private val mHighLightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.argb(255, 3, 141, 255)
    }

    init {
        minimumWidth = (240 * resources.displayMetrics.density).toInt()
        minimumHeight = (135 * resources.displayMetrics.density).toInt()
    }

    /** The map's own size (its minimum), within what the parent allows: the window around it wraps it. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize keeps the minimum under UNSPECIFIED, caps it under AT_MOST and replaces it
        // under EXACTLY.
        setMeasuredDimension(resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(suggestedMinimumHeight, heightMeasureSpec))
    }

    fun setTourMap(bitmap: Bitmap?) {
        mBitmap = bitmap
        invalidate()
    }

    /**
     * @param percentOffsetX 可见区域左上角在白板中的横向比例
     * @param contentScale 白板当前缩放，可见区域宽高为整块的 1 / contentScale
     */
    fun setHighLightPosition(percentOffsetX: Float, percentOffsetY: Float, contentScale: Float) {
        mOffsetX = percentOffsetX
        mOffsetY = percentOffsetY
        // A scale of 0 or below falls back to 1, so the highlight covers the whole map and onDraw
        // never divides by zero.
        mScale = if (contentScale > 0f) contentScale else 1f
        invalidate()
    }

    fun setPositionChangeListener(listener: IHighLightChangeListener?) {
        mListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bitmap fills the view's bounds without keeping its aspect ratio.
        mBitmap?.let { canvas.drawBitmap(it, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), null) }
        val w = width / mScale
        val h = height / mScale
        // For example, width 240, scale 2 and offset 0.25 make the highlight span x 60 to 180.
        mHighLightRect.set(mOffsetX * width, mOffsetY * height, mOffsetX * width + w, mOffsetY * height + h)
        canvas.drawRect(mHighLightRect, mHighLightPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mDownY = event.y
                mListener?.onStartChange()
            }
            MotionEvent.ACTION_MOVE -> {
                // Before layout the size is 0, and this guard skips the division.
                if (width > 0 && height > 0) {
                    // The offset moves by the drag distance as a fraction of the view: 24 px right
                    // on a 240 px map adds 0.1. The result is stored and reported without limiting
                    // it to 0..1.
                    mOffsetX += (event.x - mDownX) / width
                    mOffsetY += (event.y - mDownY) / height
                    // Moving the anchor to the current point makes the next move add only its own
                    // distance.
                    mDownX = event.x
                    mDownY = event.y
                    invalidate()
                    mListener?.onPositionChange(mOffsetX, mOffsetY)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mListener?.onEndChange()
        }
        // Every event is consumed, so the rest of the gesture keeps arriving here.
        return true
    }
}

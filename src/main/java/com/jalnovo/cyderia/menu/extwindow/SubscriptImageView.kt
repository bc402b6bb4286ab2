/*
 * Draws the image, then, when descriptionText is set, a dark label box sized to the text in the
 * top-right corner, and a border when isChecked. onDraw stores the label box in mSubscriptRect,
 * and onTouchEvent uses it to tell a label tap from an image tap, so hit-testing follows the last
 * drawn layout. Setting either property redraws the view.
 */
package com.jalnovo.cyderia.menu.extwindow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

/**
 * 最小化窗口的缩略图：右上角画文件类型角标，选中时画蓝色边框；点角标与点图片分别回调
 */
class SubscriptImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    interface OnViewClickListener {
        fun onClick(view: View)
        fun onSubscriptClick(view: View)
    }

    private val mDensity = resources.displayMetrics.density
    private val mFramePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(255, 3, 141, 255)
        strokeWidth = 2.67f * mDensity
        style = Paint.Style.STROKE
    }
    private val mSubscriptPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(200, 0, 0, 0) }
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 10 * mDensity
    }
    private val mSubscriptRect = RectF()
    private var mListener: OnViewClickListener? = null
    private var mDownInSubscript = false

    var isChecked = false
        set(value) {
            field = value
            invalidate()
        }

    var descriptionText: String = ""
        set(value) {
            field = value
            invalidate()
        }

    fun setOnViewClickListener(listener: OnViewClickListener) {
        mListener = listener
        isClickable = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a listener, ImageView's own touch handling applies unchanged.
        if (mListener == null) return super.onTouchEvent(event)
        when (event.actionMasked) {
            // Records whether the press began on the label. The rect comes from the last onDraw
            // and stays empty until text is drawn, so until then every press counts as an image
            // press.
            MotionEvent.ACTION_DOWN -> mDownInSubscript = mSubscriptRect.contains(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                // A label tap needs both press and release inside the label. A press on the label
                // that is released over the image reports onClick instead.
                if (mDownInSubscript && mSubscriptRect.contains(event.x, event.y)) {
                    mListener?.onSubscriptClick(this)
                } else {
                    mListener?.onClick(this)
                }
            }
        }
        // The base handler still runs for pressed state, but its result is ignored; returning true
        // keeps the whole gesture coming here.
        super.onTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (descriptionText.isNotEmpty()) {
            val padding = 4 * mDensity
            val textWidth = mTextPaint.measureText(descriptionText)
            // For example, at density 1 with 30 px of text on a 100 px wide view, the padding is
            // 4, so the box spans x 62 to 100 and y 0 to 18.
            mSubscriptRect.set(width - textWidth - padding * 2, 0f, width.toFloat(), mTextPaint.textSize + padding * 2)
            canvas.drawRect(mSubscriptRect, mSubscriptPaint)
            // The baseline sits one padding above the box bottom, leaving equal space below the
            // text.
            canvas.drawText(descriptionText, mSubscriptRect.left + padding, mSubscriptRect.bottom - padding, mTextPaint)
        }
        if (isChecked) {
            // Insetting by half the stroke keeps the whole border inside the view instead of
            // clipping half of it at the edges.
            val half = mFramePaint.strokeWidth / 2
            canvas.drawRect(half, half, width - half, height - half, mFramePaint)
        }
    }
}

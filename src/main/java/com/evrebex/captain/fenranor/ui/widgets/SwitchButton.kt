package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 开关按钮：点击切换选中状态，状态改变时通知 [ISwitchButtonChangedListener]。
 * Without a listener the code drives it through its row, and a tap on it goes to the row.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mRect = RectF()
    private var mListener: ISwitchButtonChangedListener? = null

    var isChecked: Boolean = false
        private set

    // Whether the code turned its taps off (isClickable = false), which a listener leaves off.
    private var mTapsOff = false

    init {
        setOnClickListener { toggleCheck() }
        super.setClickable(false)
    }

    override fun setClickable(clickable: Boolean) {
        mTapsOff = !clickable
        super.setClickable(clickable)
    }

    fun setSwitchButtonChangedListener(listener: ISwitchButtonChangedListener?) {
        mListener = listener
        if (!mTapsOff) {
            super.setClickable(listener != null)
            isFocusable = listener != null
        }
    }

    @JvmOverloads
    fun setChecked(checked: Boolean, animate: Boolean = false) {
        if (isChecked == checked) return
        isChecked = checked
        invalidate()
    }

    /**
     * 直接设置状态（即使与当前相同），不通知监听者
     */
    fun forceChecked(checked: Boolean, animate: Boolean) {
        isChecked = checked
        invalidate()
    }

    /**
     * 切换状态并通知监听者
     */
    fun toggleCheck() {
        setChecked(!isChecked, true)
        mListener?.onCheckChanged(isChecked)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((44 * density).toInt(), widthMeasureSpec),
            resolveSize((24 * density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val w = width.toFloat()
        mRect.set(0f, 0f, w, h)
        mPaint.color = if (!isEnabled) Color.LTGRAY else if (isChecked) Color.rgb(0x2D, 0x8C, 0xF0) else Color.GRAY
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint)
        mPaint.color = Color.WHITE
        val r = h / 2 - 2
        canvas.drawCircle(if (isChecked) w - h / 2 else h / 2, h / 2, r, mPaint)
    }
}

/*
 * Draws one line of text that either scrolls across the view without end or sits centred and is
 * ellipsized, depending on the mode (0 left to right, 1 right to left, 2 centred). Attributes set
 * the text, size, colour and mode in init. onMeasure sizes the height to the text and, in centred
 * mode, shortens the text to fit the width. onDraw paints the text at mTextStartX or at the
 * centre. An ObjectAnimator drives mTextStartX; it is started after attach or by startPlay and
 * dropped on detach or stopPlay.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.evrebex.captain.fenranor.R

/**
 * 走马灯TextView,有静态显示方式
 */
class MarqueeTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var mAnimator: ObjectAnimator? = null

    // 由属性动画通过 "mTextStartX" 驱动
    var mTextStartX = 0f
        set(value) {
            // ObjectAnimator finds this property through its setMTextStartX accessor, so renaming
            // it stops the scroll. Each new value asks for a redraw through postInvalidate.
            field = value
            postInvalidate()
        }
    /**
     * Text drawn in centred mode; it equals mText until onMeasure ellipsizes it.
     */
    private var mSubText = ""
    private var mText = ""
        set(value) {
            field = value
            // Resetting it here shows a new text whole until the next measure shortens it.
            mSubText = value
        }
    private var mDirection = 1
    private var mTextBounds = Rect()
    private val mTextPaint = TextPaint().apply {
        isAntiAlias = true
        color = Color.GRAY
        textAlign = Paint.Align.LEFT
        textSize = 20f
        isFakeBoldText = true
    }

    companion object {
        /**
         * Pixels per millisecond; for example, width 800 plus text 200 gives (800 + 200) / 0.2 =
         * 5000 ms per pass.
         */
        const val SPEED = 0.2f
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView)
        val direction = typedArray.getInt(R.styleable.MarqueeTextView_direction, 0)
        mText = typedArray.getString(R.styleable.MarqueeTextView_text) ?: ""
        val textSize = typedArray.getDimension(R.styleable.MarqueeTextView_mtv_textSize, 20f)
        val textColor = typedArray.getColor(R.styleable.MarqueeTextView_mtv_textColor, Color.GRAY)
        mTextPaint.textSize = textSize
        mTextPaint.color = textColor
        setDirection(direction)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The height is the text's bound height plus vertical padding; the width is left as super
        // measured it.
        mTextPaint.getTextBounds(mText, 0, mText.length, mTextBounds)
        setMeasuredDimension(
            measuredWidth,
            View.resolveSize(mTextBounds.height() + paddingBottom + paddingTop, heightMeasureSpec)
        )

        // Only centred mode ellipsizes; the scrolling modes move the whole text past the edges
        // instead.
        if (mTextBounds.right > measuredWidth && mDirection == 2) {
            mSubText = TextUtils.ellipsize(mText, mTextPaint, measuredWidth.toFloat(), TextUtils.TruncateAt.END).toString()
            mTextPaint.getTextBounds(mSubText, 0, mSubText.length, mTextBounds)
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The baseline y = height/2 - (top+bottom)/2 centres the glyphs; for example, top -15,
        // bottom 5 and height 40 give 20 + 5 = 25.
        if (mDirection == 2) {
            //计算文字高度
            canvas.drawText(
                mSubText, width / 2 - (mTextBounds.left + mTextBounds.right) / 2f,
                height / 2 - (mTextBounds.top + mTextBounds.bottom) / 2f, mTextPaint
            )
        } else {
            //计算文字高度
            canvas.drawText(
                mText, mTextStartX, height / 2 - (mTextBounds.top + mTextBounds.bottom) / 2f, mTextPaint
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so that width is known after layout, since the scroll distance and duration
        // depend on it.
        this.post {
            startAnimator()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelled and dropped so no animator keeps driving a detached view.
        mAnimator?.cancel()
        mAnimator = null
    }

    private fun startAnimator() {

        if (mDirection == 2) {
            return
        }

        if (mText.isEmpty()) {
            return
        }
        // Cancelling first leaves only one animator driving mTextStartX.
        mAnimator?.cancel()
        val textLen = mTextPaint.measureText(mText)
        val totalTime = (width + textLen) / SPEED
        // In mode 0 the text enters from just off the left edge (-textLen) and ends at the right
        // edge. Mode 1 runs the other way, so the text starts and ends off-screen.
        val from =
            if (mDirection == 0) -textLen else width.toFloat()
        val to =
            if (mDirection == 1) -textLen else width.toFloat()
        mAnimator = ObjectAnimator.ofFloat(
            this, "mTextStartX", from, to
        ).apply {
            duration = totalTime.toLong()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun startPlay() {
        // Posted like the start on attach: a view just made visible has its width after layout
        this.post {
            startAnimator()
        }
    }

    fun stopPlay() {
        mAnimator?.cancel()
        mAnimator = null
    }

    fun setTextColor(color: Int) {
        mTextPaint.color = color
    }

    //0:从左往右 1:从右往左 2:居中
    fun setDirection(displayModel: Int) {
        mDirection = displayModel
    }

    fun setTextSize(textSizeMode: Int) {
        // 0 picks small, 2 picks big, and any other value picks middle; requestLayout re-measures
        // the height for the new size.
        val textSize = when (textSizeMode) {
            0 -> {
                context.resources.getDimension(R.dimen.text_small)
            }
            2 -> {
                context.resources.getDimension(R.dimen.text_big)
            }
            else -> {
                context.resources.getDimension(R.dimen.text_middle)
            }
        }
        mTextPaint.textSize = textSize
        requestLayout()
    }

    fun setBannerText(text: String) {
        mText = text
        // Measured, drawn and started again as on attach: the height, ellipsis and scroll follow
        // the text.
        requestLayout()
        invalidate()
        startPlay()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The width may change with the configuration, so the scroll span, or in centred mode the
        // ellipsis, is worked out again.
        if (mDirection != 2) {
            startAnimator()
        } else {
            requestLayout()
        }
    }

}

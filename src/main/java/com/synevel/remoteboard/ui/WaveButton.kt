/*
 * Draws a circular button, filled with a colour or a bitmap, over a faint pulsing circle. The
 * pulse is a 500 ms ValueAnimator whose integer values become the wave paint's alpha, and every
 * frame triggers a redraw. Colours come from the MLWaveButton styleable attributes, falling back
 * to colour resources. The radii come from dimension resources and can be replaced through the
 * setters.
 */
package com.synevel.remoteboard.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.synevel.remoteboard.R

/**
 * 波浪按钮
 */
class WaveButton @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(mContext, attrs, defStyleAttr) {
    private var mButtonColor =
        resources.getColor(R.color.ml_main_popup_window_bottom_shape_color)
    private var mWaveColor = resources.getColor(R.color.ml_wave_color)
    private var mPaint = Paint()
    private var mBitmapPaint = Paint()
    /**
     * This is positive only while a pulse is visible, and it is set to -1 on end or cancel so that
     * isWaving reports false.
     */
    private var mAlphas: Int = 0
    /**
     * Alpha climbs from 0 to 26 and back to 0, so the wave reaches only about a tenth of full
     * opacity.
     */
    private val mAnimator = ValueAnimator.ofInt(0, 26, 0)
    private var mWaveMaxRadius: Float = 0.0f
    private var mButtonRadius: Float = 0.0f
    private var mButtonBitmap: Bitmap? = null

    init {
        val typedArray =
            mContext.obtainStyledAttributes(attrs, R.styleable.MLWaveButton)
        mButtonColor = typedArray.getColor(R.styleable.MLWaveButton_ButtonColor, mButtonColor)
        mWaveColor = typedArray.getColor(R.styleable.MLWaveButton_WaveColor, mWaveColor)
        typedArray.recycle()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.color = mWaveColor
        mBitmapPaint.isAntiAlias = true
        mBitmapPaint.isDither = true
        mBitmapPaint.style = Paint.Style.FILL
        mBitmapPaint.color = mButtonColor
        mWaveMaxRadius = context.resources.getDimension(R.dimen.ml_wave_max_radius)
        mButtonRadius = context.resources.getDimension(R.dimen.ml_button_radius)
        mAnimator.duration = 500L
        mAnimator.addUpdateListener { animation ->
            mAlphas = animation.animatedValue as Int
            postInvalidate()
        }
        mAnimator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    mAlphas = -1
                }

                override fun onAnimationCancel(animation: Animator?) {
                    mAlphas = -1
                }

                override fun onAnimationRepeat(animation: Animator?) {}
            })
    }

    override fun onDraw(canvas: Canvas) {
        // The wave is drawn first so the button paints over its centre.
        drawWave(canvas)
        drawButton(canvas)
    }


    private fun drawWave(canvas: Canvas) {
        if (isWaving()) {
            mPaint.alpha = mAlphas
            canvas.drawCircle(
                this.width / 2.0f,
                this.height / 2.0f,
                mWaveMaxRadius,
                mPaint
            )
        }
    }

    private fun drawButton(canvas: Canvas) {
        if (mButtonBitmap == null) {
            // The colour is reapplied on each draw because setButtonColor only updates the field.
            mBitmapPaint.color = mButtonColor
            canvas.drawCircle(
                this.width / 2.0f,
                this.height / 2.0f,
                mButtonRadius,
                mBitmapPaint
            )
        } else {
            // The bitmap's top-left corner sits at maxRadius minus buttonRadius on both axes. With
            // 40 and 30 that is (10,10), which centres a 60-pixel bitmap in an 80-pixel view.
            val drawPot = mWaveMaxRadius - mButtonRadius
            canvas.drawBitmap(
                mButtonBitmap!!,
                drawPot,
                drawPot,
                mBitmapPaint
            )
        }
    }

    fun startWaveAnimation() {
        // A pulse already in progress is not restarted, so repeated calls don't reset it.
        if (!isWaving()) {
            mAnimator.start()
        }
    }

    fun stop() {
        mAnimator.cancel()
    }

    fun isWaving(): Boolean {
        return mAlphas > 0
    }

    fun setButtonColor(colorId: Long) {
        // Only the low 32 bits are kept, so 0xFFFF0000L becomes opaque red as an ARGB int.
        mButtonColor = colorId.toInt()
    }

    /**
     * None of these setters invalidates the view, so new values appear on the next draw.
     */
    fun setMaxRadius(maxRadius: Float) {
        mWaveMaxRadius = maxRadius
    }

    fun setButtonRadius(radius: Float) {
        mButtonRadius = radius
    }

    fun setButtonBitmap(buttonBitmap: Bitmap?) {
        mButtonBitmap = buttonBitmap
    }
}

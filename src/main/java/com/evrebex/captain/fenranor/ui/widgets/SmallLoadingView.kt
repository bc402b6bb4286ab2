/*
 * Shows a small spinning loading image with an optional caption. An infinite ObjectAnimator turns
 * the image from 0 to 360 degrees and is started as soon as the view is built. After that, show()
 * and dismiss() start and end it only when visibility actually changes to or from VISIBLE. The
 * caption comes from android:text in XML or from setContent, and it is hidden when empty.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.evrebex.captain.fenranor.R

class SmallLoadingView : LinearLayout {

    private lateinit var mRotationAnimator: ObjectAnimator

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    fun show() {
        // Already visible means already spinning, so the animator is not restarted.
        if (visibility != View.VISIBLE) {
            startRotation()
            visibility = View.VISIBLE
        }
    }

    fun dismiss() {
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
            stopRotation()
        }
    }

    fun setContent(content: String) {
        // Empty text hides the caption but leaves its previous text in place.
        if (content.isNotEmpty()) {
            findViewById<TextView>(R.id.contentTextView).text = content
            findViewById<TextView>(R.id.contentTextView).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.contentTextView).visibility = View.GONE
        }
    }


    private fun initView(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.widget_small_loading, this, true)

        mRotationAnimator = ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.loadingImageView),
                "rotation", 0f, 360f)
        // 1500 ms per turn, with a linear interpolator and infinite repeats, gives one full turn
        // every 1.5 seconds at constant speed.
        mRotationAnimator.duration = 1500
        mRotationAnimator.repeatCount = ValueAnimator.INFINITE
        mRotationAnimator.interpolator = LinearInterpolator()
        // The spin starts here whatever the visibility, so a view inflated as visible animates
        // without a call to show().
        startRotation()

        // A view built in code has null attrs, so its caption keeps whatever visibility the layout
        // gives it.
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)

            val content = typeArray.getString(R.styleable.LoadingView_android_text)
            if (content.isNullOrEmpty()) {//1.在布局中没有设置content属性，则隐藏
                findViewById<TextView>(R.id.contentTextView).visibility = View.GONE
            } else {//2.设置了，则显示content属性
                findViewById<TextView>(R.id.contentTextView).text = content
                findViewById<TextView>(R.id.contentTextView).visibility = View.VISIBLE
            }

            typeArray.recycle()
        }
    }


    //旋转
    private fun startRotation() {
        mRotationAnimator.start()
    }

    //停止旋转
    private fun stopRotation() {
        // end() stops the repeating animation instead of pausing it, so the next start() begins
        // again from 0 degrees.
        mRotationAnimator.end()
    }


}

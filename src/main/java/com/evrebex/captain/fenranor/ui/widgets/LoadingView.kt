/*
 * Shows a loading indicator: an inflated layout whose image spins without end, with text set from
 * the XML content attribute or from setContent. Every constructor runs initView first, so the
 * layout and the rotation animator exist before other calls. show and dismiss pair each visibility
 * change with starting or ending that animator.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evrebex.captain.fenranor.R

/**
 * 自定义 加载view
 *
 */

class LoadingView : LinearLayout {

    /**
     * Built in initView, which every constructor calls, so show, dismiss and the rotation helpers
     * can rely on it.
     */
    private lateinit var mRotationAnimator: ObjectAnimator

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context, attrs)
    }

    /**
     * Acts only when the view is not already visible, so repeated calls leave a running spin
     * alone.
     */
    fun show() {
        if (visibility != VISIBLE) {
            startRotation()
            this.visibility = VISIBLE

        }
    }


    /**
     * end() jumps the image to the 360-degree end value, which looks the same as the 0-degree
     * start.
     */
    fun dismiss() {
        if (visibility == VISIBLE) {
            this.visibility = GONE
            stopRotation()
        }
    }

    fun setContent(content: String) {
        findViewById<TextView>(R.id.contentTextView).text = content
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true)
        mRotationAnimator =
            ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.loadingImageView), "rotation", 0f, 360f)

        // One full turn every 1500 ms at constant speed, repeated without end.
        mRotationAnimator.duration = 1500
        mRotationAnimator.repeatCount = ValueAnimator.INFINITE
        mRotationAnimator.interpolator = LinearInterpolator()
        startRotation()

        // With no attributes the text keeps whatever the layout file sets.
        if (attrs != null) {
            val ob = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
            var content: String?
            ob.getString(R.styleable.LoadingView_content).let {
                content = it
            }
            content?.let {
                findViewById<TextView>(R.id.contentTextView).text = it
            }
            ob.recycle()
        }
    }

    private fun startRotation() {
        mRotationAnimator.start()
    }

    private fun stopRotation() {
        mRotationAnimator.end()
    }

}

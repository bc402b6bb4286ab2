/*
 * Image button dragged sideways inside a RelativeLayout, moving by rewriting its left margin,
 * which is clamped to the parent's width. During a drag it reports the new margin and whether the
 * button's right edge is within a tenth of its width of the parent's right edge. Releasing past
 * that point snaps it back to margin 0 and fires onClearAll. Otherwise it animates back to the
 * start over 200 ms and then resets its margin.
 */
package com.jalnovo.cyderia.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import com.evrebex.synevel.log.NLog

/**
 * 橡皮擦菜单滑动按钮，清除所有
 *
 * 滑动一定距离或者超过宽度一定程度时执行，清除所有操作
 *
 */
class EraserSlidingButton : AppCompatImageButton {
    /**
     * Touch-down x in view coordinates, which every move measures its offset from; -1 until the
     * first touch.
     */
    private var mPreviousEvent = -1
    /**
     * Parent width, re-read before each use on move and release; -1 until then.
     */
    private var mParentWidth = -1

    private var mOnClearAllListener: OnClearAllListener? = null

    /**
     * onSliding gets the clamped left margin on every move, and one of the two slide callbacks
     * also fires on every move. onClearAll fires only on a release past the threshold.
     */
    interface OnClearAllListener {
        fun onClearAll()
        fun onSliding(distance: Int)
        fun slideToDestination()
        fun slideNotToDestination()
    }

    constructor(mContext: Context) : super(mContext)
    constructor(mContext: Context, mAttributeSet: AttributeSet) : super(mContext, mAttributeSet)
    constructor(mContext: Context, mAttributeSet: AttributeSet, defStyle: Int) : super(
        mContext,
        mAttributeSet,
        defStyle
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> mPreviousEvent = event.x.toInt()
            MotionEvent.ACTION_MOVE -> slideButtonMove(event)
            MotionEvent.ACTION_UP -> handleUpEvent()
            else -> NLog.d(TAG, "${event?.action} is not handled")
        }
        // Every event still goes to super, so pressed state and clicks keep working; for a
        // clickable button super returns true, which keeps MOVE and UP events arriving.
        return super.onTouchEvent(event)
    }

    private fun handleUpEvent() {
        mParentWidth = (parent as ViewGroup).width
        val lp = layoutParams as RelativeLayout.LayoutParams
        val marginLeft = lp.leftMargin
        // Example: parent 500, width 100 gives 500 - 10 = 490, so a margin of 390 or more counts,
        // which is the last 10 px before the clamp at 400.
        if (marginLeft + width >= mParentWidth - width / 10) {
            // The margin is reset before onClearAll, so the button is already back at the start
            // when the listener runs.
            setInitialPosition()
            slideButtonClearAll()
        } else {
            startResetAnimation(200)
        }
    }

    private fun setInitialPosition() {
        val lp = layoutParams as RelativeLayout.LayoutParams
        lp.leftMargin = 0
        layoutParams = lp
    }

    /**
     * Translates from the current spot by -left pixels, so the button appears to slide to the
     * parent's left edge while its layout margin is unchanged until the animation ends.
     */
    private fun startResetAnimation(time: Int) {
        val trans =
            TranslateAnimation(
                Animation.ABSOLUTE,
                0f,
                Animation.ABSOLUTE,
                (-left).toFloat(),
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
        trans.duration = time.toLong()
        trans.interpolator = AccelerateDecelerateInterpolator()
        trans.setAnimationListener(SlidingAnimationListener(this))
        startAnimation(trans)
    }

    private fun slideButtonMove(event: MotionEvent) {
        mParentWidth = (parent as ViewGroup).width
        val eventX = event.x.toInt()
        // Example: left 100, down at x 20, move at x 35 gives margin 115; because the view moves
        // with the finger, x stays relative to the grab point.
        var marginLeft = left + (eventX - mPreviousEvent)
        // Keeps the margin in [0, parentWidth - width] so the button never leaves its parent.
        when {
            marginLeft < 0 -> {
                marginLeft = 0
            }
            marginLeft > (mParentWidth - width) -> {
                marginLeft = mParentWidth - width
            }
        }
        val lp = layoutParams as RelativeLayout.LayoutParams
        lp.leftMargin = marginLeft
        // Assigning layoutParams requests a new layout with the changed margin.
        layoutParams = lp

        slideButtonSliding(marginLeft)
        // Same threshold as handleUpEvent, so the destination feedback matches what a release
        // would do.
        if (lp.leftMargin + width >= mParentWidth - width / 10) {
            slideToDestination()
        } else {
            slideNotToDestination()
        }
    }

    /**
     * The listener is optional; with none set, these callbacks are dropped.
     */
    private fun slideButtonClearAll() {
        if (mOnClearAllListener != null) {
            mOnClearAllListener!!.onClearAll()
        }
    }

    private fun slideButtonSliding(distance: Int) {
        if (mOnClearAllListener != null) {
            mOnClearAllListener!!.onSliding(distance)
        }
    }

    private fun slideToDestination() {
        if (mOnClearAllListener != null) {
            mOnClearAllListener!!.slideToDestination()
        }
    }

    private fun slideNotToDestination() {
        if (mOnClearAllListener != null) {
            mOnClearAllListener!!.slideNotToDestination()
        }
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setOnClearAllListener(listener: OnClearAllListener) {
        mOnClearAllListener = listener
    }

    private inner class SlidingAnimationListener(private val slideButton: EraserSlidingButton) :
        Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation?) {}

        /**
         * Without fillAfter the view would jump back to its dragged margin, so setting margin 0
         * keeps it at the start before the animation is cleared.
         */
        override fun onAnimationEnd(animation: Animation?) {
            rePosition()
            slideButton.clearAnimation()
        }

        private fun rePosition() {
            val lp = slideButton.layoutParams as RelativeLayout.LayoutParams
            lp.leftMargin = 0
            slideButton.layoutParams = lp
        }

        override fun onAnimationStart(animation: Animation?) {}
    }

    companion object {
        private const val TAG = "EraserSlidingButton"
    }
}

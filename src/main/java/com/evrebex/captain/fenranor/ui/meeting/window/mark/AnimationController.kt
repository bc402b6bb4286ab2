/*
 * Animates one panel's layout width between an expanded and a collapsed value and swaps which of
 * two panels is visible. A single 180 ms ValueAnimator drives it. Each start method records the
 * animation type, loads start and end widths into the inner AnimatorUpdater, then restarts the
 * animator. The updater turns each frame's animated fraction into a width. The listener reads the
 * recorded type to run the matching start or finish hook, so the type must be set before the
 * animator starts.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.mark

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * expandView is the panel shown once a collapse finishes; toolbarView is the panel whose width is
 * animated.
 */
class AnimationController(expandedWidth: Int, collapseWidth: Int, expandView: ViewGroup, toolbarView: ViewGroup) {

    private val mMarkPanel: ViewGroup
    private val mExpandPanel: ViewGroup
    private val mExpandedWidth: Int
    private val mCollapsedWidth: Int
    private var mAnimator: ValueAnimator
    private val ANIMATION_TIME = 180L
    private var mAnimationType = AnimationType.NULL
    private val mAnimatorUpdater: AnimatorUpdater
    private val mAnimatorListener: AnimatorListenerAdapter

    /**
     * 用于展开和折叠状态切换时动画中标记当前动画类型
     */
    private enum class AnimationType {
        EXPAND, COLLAPSE, NULL
    }

    /**
     * 展开起始位置回调
     */
    private fun onExpandStart() {
        // Hides the other panel and shows the resized one before its width begins to grow.
        mExpandPanel.visibility = View.INVISIBLE
        mMarkPanel.visibility = View.VISIBLE
    }

    /**
     * 展开结束回调
     */
    private fun onExpandFinish() {
    }

    /**
     * 折叠起始位置回调
     */
    private fun onCollapseStart() {
    }

    /**
     * 折叠结束回调
     */
    private fun onCollapseFinish() {
        mMarkPanel.visibility = View.INVISIBLE
        mExpandPanel.visibility = View.VISIBLE
    }

    /**
     * Starts from the panel's current width, so calling this midway through a collapse continues
     * from the width already reached instead of jumping. cancel stops any running animation before
     * the restart.
     */
    fun startExpandAnimation() {
        mAnimationType = AnimationType.EXPAND
        mAnimatorUpdater.setData(mMarkPanel.width, mExpandedWidth, 0f, 0f)

        mAnimator.cancel()
        mAnimator.start()
    }

    fun startCollapseAnimation() {
        mAnimationType = AnimationType.COLLAPSE
        mAnimatorUpdater.setData(mMarkPanel.width, mCollapsedWidth, 0f, 0f)

        mAnimator.cancel()
        mAnimator.start()
    }

    private inner class AnimatorUpdater : ValueAnimator.AnimatorUpdateListener {
        /**
         * 起始宽度
         */
        private var mStartWidth = 0

        /**
         * 结束宽度
         */
        private var mEndWidth = 0

        /**
         * 起始透明度
         */
        private var mStartAlpha = 0f

        /**
         * 结束透明度
         */
        private var mEndAlpha = 0f

        /**
         * 标记该动画为展开动画
         */
        private var mExpand = false

        /**
         * 标记该动画为折叠动画
         */
        private var mCollapse = false

        /**
         * Stores the endpoints and recomputes the direction flags; the alpha values are only
         * stored.
         */
        fun setData(fromWidth: Int, toWidth: Int, fromAlpha: Float, toAlpha: Float) {
            mStartWidth = fromWidth //当前宽度
            mEndWidth = toWidth //目标宽度
            mStartAlpha = fromAlpha
            mEndAlpha = toAlpha

            setFlags()
        }

        /**
         * Equal widths set neither flag, so onAnimationUpdate then writes no width for that run.
         */
        fun setFlags() {
            mExpand = false
            mCollapse = false
            if (mStartWidth < mEndWidth) {
                mExpand = true
            } else if (mStartWidth > mEndWidth) {
                mCollapse = true
            }
        }

        /**
         * 展开折叠的动画效果
         *
         * @param animation
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // Frames delivered while the animator is not running write no width.
            if (!animation.isRunning) {
                return
            }

            //通过比例获取width
            val ratio: Float = animation.animatedFraction
            // Example: expanding from 100 to 300 at fraction 0.5 gives 100 + 100 = 200; collapsing
            // from 300 to 100 at 0.25 gives 300 + (-50) = 250. The fraction sets the width, not
            // the animator's 0..100 value.
            val width: Int = mStartWidth + ((mEndWidth - mStartWidth) * ratio).toInt()

            if (mExpand || mCollapse) { //展开和折叠
                var lp: ViewGroup.LayoutParams = mMarkPanel.layoutParams
                lp.width = width
                mMarkPanel.layoutParams = lp //注意不需要进行mainLayout.requestLayout()
            }
        }
    }

    init {
        mMarkPanel = toolbarView
        mExpandPanel = expandView
        mExpandedWidth = expandedWidth
        mCollapsedWidth = collapseWidth
        mAnimator = ValueAnimator.ofInt(0, 100)
        mAnimatorUpdater = this.AnimatorUpdater()
        mAnimatorListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                when (mAnimationType) {
                    AnimationType.EXPAND -> {
                        onExpandStart() //展开起始位置
                    }
                    AnimationType.COLLAPSE -> {
                        onCollapseStart() //折叠起始位置
                    }
                    else -> Unit;
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                when (mAnimationType) {
                    AnimationType.EXPAND -> {
                        onExpandFinish() //展开结束
                    }
                    AnimationType.COLLAPSE -> {
                        onCollapseFinish() //折叠结束
                    }
                    else -> Unit;
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        }
        // The listener and updater are attached once here and reused by every later start call.
        mAnimator.duration = ANIMATION_TIME
        mAnimator.interpolator = AccelerateDecelerateInterpolator()
        mAnimator.addListener(mAnimatorListener)
        mAnimator.addUpdateListener(mAnimatorUpdater)
    }
}

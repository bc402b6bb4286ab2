/*
 * Base view for the state screens: it holds the presenter, a main-thread message handler and
 * progress values, and fits a fixed default size into whatever size it is given.
 * requestLayout(width, height) calls init only when the size differs from the current one. init
 * stores the size, computes a scale factor and top margin, then writes the size into the layout
 * params. Subclasses supply message handling and content, and the scale values are protected so
 * they can use them.
 */
package com.jalnovo.window.ui.state

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evrebex.synevel.log.NLog
import com.jalnovo.document.widget.RoundRectLayout
import com.jalnovo.window.R
import com.jalnovo.window.common.SizeManager
import java.lang.ref.WeakReference

abstract class AbsStateView : RoundRectLayout, StateContract.View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    data class ChildSizeInfo(var width: Int, var height: Int, var textSize: Float)

    companion object {
        private const val TAG = "AbsStateView"

        const val MSG_AUTO_HIDDEN = 1
    }

    protected lateinit var mStatePresenter: StateContract.Presenter
    /**
     * Holds the view weakly, so pending messages do not keep a detached view alive; it is created
     * on first use.
     */
    protected val mHandler by lazy(LazyThreadSafetyMode.NONE) { InnerHandler(this) }
    private val mBaseWidth = SizeManager.getDefaultWidth(context)
    private val mBaseHeight = SizeManager.getDefaultHeight(context)

    protected var mWidth = 0
    protected var mHeight = 0

    /**
     * Ratio of the given size to the default size; mTopMargin centres the scaled content
     * vertically when the width is what limits the scale.
     */
    protected var mScaleFactor = 1F
    protected var mTopMargin = 0F

    protected var mProgress = 0
    protected var mMaxProgress = 0

    init {
        setBackgroundResource(R.color.window_content_bg)
    }

    override fun start(presenter: StateContract.Presenter) {
        mStatePresenter = presenter
    }

    override fun asView(): AbsStateView = this

    override fun close() {
    }

    override fun requestLayout(width: Int, height: Int) {
        // Compares with the view's current laid-out size rather than mWidth and mHeight.
        if (getWidth() == width && getHeight() == height) return

        init(width, height)
    }

    abstract fun handleMessage(what: Int)

    abstract fun setContent(title: String, resId: Int, content: String)

    open fun setProgress(progress: Int) {
        mProgress = progress
    }

    open fun setMaxProgress(maxProgress: Int) {
        mMaxProgress = maxProgress
    }

    override fun minimize() {
    }

    open fun init(width: Int, height: Int) {
        mWidth = width
        mHeight = height
        initScaleFactor()
        layoutView()
    }

    private fun layoutView() {
        // Existing params are changed in place rather than replaced.
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(mWidth, mHeight)
        } else {
            layoutParams.width = mWidth
            layoutParams.height = mHeight
        }
    }

    private fun initScaleFactor() {
        // Compares aspect ratios by cross-multiplying: if the target is taller than the default
        // shape, the width sets the scale and the spare height is split above and below. Example:
        // default 400x300, target 800x900: 900*400 > 800*300, so the scale is 2, the scaled height
        // is 600 and the top margin is 150.
        if (mHeight * mBaseWidth > mWidth * mBaseHeight) {
            mScaleFactor = mWidth * 1F / mBaseWidth
            mTopMargin = (mHeight - mBaseHeight * mScaleFactor) / 2
        } else {
            mScaleFactor = mHeight * 1F / mBaseHeight
            mTopMargin = 0F
        }
    }

    protected class InnerHandler(stateView: AbsStateView): Handler(Looper.getMainLooper()) {

        private val mWeak = WeakReference(stateView)

        override fun handleMessage(msg: Message) {
            NLog.d(TAG, "InnerHandler ========> what: ${msg.what}")
            // Drops the message if the view has already been collected.
            val stateView = mWeak.get() ?: return

            stateView.handleMessage(msg.what)
        }

    }

}

/*
 * Shows a window's loading state: a title, an image, a message naming the file being loaded, a
 * progress view and a hidden close button. Child sizes are stored once in each child's tag and
 * rescaled from those originals on every layout pass, as in the failure state. Each setProgress
 * call clamps the value and checks for completion. On completion the message and progress view are
 * hidden and the close button appears. Message 1 is also posted to mHandler, so handleMessage
 * forwards the button's click to mStatePresenter after DELAYED_TIME even if it is never pressed.
 */
package com.jalnovo.window.ui.state

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evrebex.dss.util.DisplayUtil
import com.jalnovo.window.R
import kotlinx.android.synthetic.main.layout_window_loading.view.*
import kotlin.math.roundToInt

class LoadingStateView : AbsStateView {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_window_loading, this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_window_loading, this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_window_loading, this, true)
    }

    companion object {

        private val TAG: String = LoadingStateView::class.java.simpleName

        /**
         * once loading completes, the guide is closed automatically after this delay
         */
        private const val DELAYED_TIME: Long = 3000


        /**
         * Top offsets in dp. The content text (220) and the close button (222) nearly overlap,
         * which works because the button is GONE until completion and the text is GONE after it.
         */
        private const val VIEW_TITLE_MARGIN_TOP = 48f


        private const val VIEW_CONTENT_MARGIN_TOP = 86.67f


        private const val VIEW_FILENAME_MARGIN_TOP = 220f

        /**
         * jump guide button margin top
         */
        private const val VIEW_JUMP_MARGIN_TOP = 222f

        /**
         * load progress margin top
         */
        private const val VIEW_PROGRESS_MARGIN_TOP = 246f
    }


    override fun handleMessage(what: Int) {
        // Message 1 comes from trySwitchToCompletedState and is handled exactly like a press on
        // the close button; other values are ignored.
        if (what == 1) {
            mStatePresenter.onClickView("", btnCloseGuide)
        }
    }


    override fun init(width: Int, height: Int) {
        super.init(width, height)
        setChildrenTag()
        layoutChildren()
        // Starting GONE is what lets trySwitchToCompletedState act on the first completion.
        btnCloseGuide.visibility = View.GONE
    }


    override fun setContent(title: String, resId: Int, fileName: String) {
        // Unlike the failure state, the title and image are set with no empty-string or -1 checks.
        tvLoadingTitle.setText(title)
        ivLoadingContent.setBackgroundResource(resId)
        tvContent.setText(context.getString(R.string.window_loading, fileName))
    }


    override fun requestLayout(width: Int, height: Int) {
        // Skips requests that match the current size; layoutChildren then reads mScaleFactor and
        // mTopMargin as super.requestLayout leaves them.
        if (this.width == width && this.height == height) {
            return
        }
        super.requestLayout(width, height)
        layoutChildren()
    }


    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // The progress view gets the value clamped to mMaxProgress, while the superclass gets it
        // unclamped; for example, 120 with a max of 100 shows 100 and counts as complete.
        tvLoadingProgress.setProgress(Math.min(progress, mMaxProgress))
        trySwitchToCompletedState()
    }


    override fun setMaxProgress(maxProgress: Int) {
        super.setMaxProgress(maxProgress)
        // Changing the max does not itself check for completion; that happens on the next
        // setProgress.
        tvLoadingProgress.setMax(maxProgress)
    }


    private fun layoutChildren() {

        val tvTitleInfo = tvLoadingTitle.tag as ChildSizeInfo
        val tvTitleMarginTop =
            (DisplayUtil.dp2px(context, VIEW_TITLE_MARGIN_TOP) * mScaleFactor + mTopMargin).roundToInt()
        tvLoadingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTitleInfo.textSize * mScaleFactor)
        // Passing false keeps the title's declared size; only its text size follows mScaleFactor.
        layoutChild(tvLoadingTitle, tvTitleInfo, tvTitleMarginTop, false)


        val ivContentInfo = ivLoadingContent.tag as ChildSizeInfo
        val ivContentMarginTop =
            (DisplayUtil.dp2px(context, VIEW_CONTENT_MARGIN_TOP) * mScaleFactor + mTopMargin).roundToInt()
        layoutChild(ivLoadingContent, ivContentInfo, ivContentMarginTop)


        val tvContentInfo = tvContent.tag as ChildSizeInfo
        val tvContentMarginTop =
            (DisplayUtil.dp2px(context, VIEW_FILENAME_MARGIN_TOP) * mScaleFactor + mTopMargin).roundToInt()
        layoutChild(tvContent, tvContentInfo, tvContentMarginTop, false)
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvContentInfo.textSize * mScaleFactor)


        val tvProgressInfo = tvLoadingProgress.tag as ChildSizeInfo
        val tvProgressMarginTop =
            (DisplayUtil.dp2px(context, VIEW_PROGRESS_MARGIN_TOP) * mScaleFactor + mTopMargin).roundToInt()
        layoutChild(tvLoadingProgress, tvProgressInfo, tvProgressMarginTop)


        val btnJumpInfo = btnCloseGuide.tag as ChildSizeInfo
        val btnJumpMarginTop =
            (DisplayUtil.dp2px(context, VIEW_JUMP_MARGIN_TOP) * mScaleFactor + mTopMargin).roundToInt()
        layoutChild(btnCloseGuide, btnJumpInfo, btnJumpMarginTop)
        btnCloseGuide.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnJumpInfo.textSize * mScaleFactor)
    }

    private fun layoutChild(
        child: View,
        info: ChildSizeInfo,
        topMargin: Int,
        needChangeSize: Boolean = true
    ) {
        val lp = child.layoutParams as FrameLayout.LayoutParams
        if (needChangeSize) {
            lp.width = (info.width * mScaleFactor).roundToInt()
            lp.height = (info.height * mScaleFactor).roundToInt()
        }
        lp.topMargin = topMargin
        lp.gravity = Gravity.CENTER_HORIZONTAL
    }

    private fun setChildrenTag() {
        setTag(tvLoadingTitle)
        setTag(ivLoadingContent)
        setTag(tvContent)
        setTag(tvLoadingProgress)
        setTag(btnCloseGuide)
    }

    private fun setTag(child: View) {
        // Keeps the first recorded sizes, so layoutChildren always scales from the layout's
        // originals.
        if (child.tag != null) {
            return
        }
        val textSize = if (child is TextView) {
            child.textSize
        } else {
            0f
        }
        val info = ChildSizeInfo(child.layoutParams.width, child.layoutParams.height, textSize)
        child.tag = info
    }

    private fun trySwitchToCompletedState() {
        // Runs once per completion; a visible close button means delayed message 1 was already
        // posted.
        if(isLoadCompleted() && btnCloseGuide.visibility != View.VISIBLE) {
            tvContent.visibility = View.GONE
            tvLoadingProgress.visibility = View.GONE


            btnCloseGuide.visibility = View.VISIBLE
            btnCloseGuide.setOnClickListener {
                mStatePresenter.onClickView("", btnCloseGuide)
            }

            // After DELAYED_TIME (3000 ms), handleMessage forwards the close click on the user's
            // behalf.
            mHandler.sendEmptyMessageDelayed(1, DELAYED_TIME)
        }
    }

    private fun isLoadCompleted(): Boolean {
        // Completion means exact equality, which the clamping in setProgress reaches for any value
        // at or above mMaxProgress.
        return tvLoadingProgress.progress == mMaxProgress
    }
}

/*
 * Shows a window's failure state: a warning image, a message naming the file that could not be
 * opened, a reason line and a close button. On init each child's original size and text size are
 * stored once in its tag as ChildSizeInfo. Every later layout pass scales those stored values by
 * mScaleFactor and places children at fixed dp offsets below mTopMargin, so repeated resizes never
 * compound.
 */
package com.jalnovo.window.ui.state

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evrebex.dss.util.DisplayUtil
import com.jalnovo.window.R
import kotlinx.android.synthetic.main.layout_window_failed.view.*
import kotlin.math.roundToInt

class FailStateView : AbsStateView {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_window_failed, this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_window_failed, this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_window_failed, this, true)
    }

    companion object {

        private val TAG = FailStateView::class.java.simpleName

        /**
         * Top offsets in dp, each converted with DisplayUtil.dp2px, scaled by mScaleFactor and
         * shifted by mTopMargin in layoutChildren.
         */
        private const val VIEW_NOTIFY_IMAGE_MARGIN_TOP = 90f


        private const val VIEW_CONTENT_MARGIN_TOP = 148.67f


        private const val VIEW_REASON_MARGIN_TOP = 173f


        private const val VIEW_CLOSE_MARGIN_TOP = 222f
    }

    override fun init(width: Int, height: Int) {
        super.init(width, height)
        // Tags must be stored before layoutChildren runs, because it casts each child's tag to
        // ChildSizeInfo.
        setChildrenTag()
        layoutChildren()
        btnFailClose.setOnClickListener {
            mStatePresenter.onClickView("", btnFailClose)
        }
    }

    override fun handleMessage(what: Int) {

    }

    /**
     * Returning true consumes every touch that reaches this view, so it is not passed on to the
     * parent.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    override fun setContent(title: String, resId: Int, fileName: String) {
        // An empty title keeps the reason text from the layout, and a resId of -1 keeps the
        // layout's warning image; the file-name message is always rewritten.
        if (!TextUtils.isEmpty(title)) {
            tvFailReason.setText(title)
        }
        if (resId != -1) {
            ivFailWarning.setBackgroundResource(resId)
        }
        tvFailContent.setText(context.getString(R.string.window_failed_cannot_open, fileName))
    }

    override fun requestLayout(width: Int, height: Int) {
        // A request that matches the view's current width and height is dropped, so children are
        // not laid out again for an unchanged size.
        if (this.width == width && this.height == height) {
            return
        }
        super.requestLayout(width, height)
        // This runs after the superclass call, so it reads mScaleFactor and mTopMargin as that
        // call leaves them.
        layoutChildren()
    }

    private fun layoutChildren() {

        //ivFailWarning
        val ivFailWarningInfo = ivFailWarning.tag as ChildSizeInfo
        // For example, if dp2px returns 270 px, mScaleFactor is 0.5 and mTopMargin is 20, the
        // margin is 135 + 20 = 155 px.
        val ivFailWarningMarginTop =
            (DisplayUtil.dp2px(context, VIEW_NOTIFY_IMAGE_MARGIN_TOP) * mScaleFactor + mTopMargin).roundToInt()
        layoutChild(ivFailWarning, ivFailWarningInfo, ivFailWarningMarginTop)

        // tvFailContent
        val tvFailContentInfo = tvFailContent.tag as ChildSizeInfo
        val tvFailContentMarginTop =
            (DisplayUtil.dp2px(context, VIEW_CONTENT_MARGIN_TOP) * mScaleFactor + mTopMargin).roundToInt()
        // Text views keep their declared width and height; only their text size is scaled below.
        layoutChild(tvFailContent, tvFailContentInfo, tvFailContentMarginTop, false)
        tvFailContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvFailContentInfo.textSize * mScaleFactor)

        //tvFailReason
        val tvFailReasonInfo = tvFailReason.tag as ChildSizeInfo
        val tvFailReasonMarginTop =
            (DisplayUtil.dp2px(context, VIEW_REASON_MARGIN_TOP) * mScaleFactor + mTopMargin).roundToInt()
        layoutChild(tvFailReason, tvFailReasonInfo, tvFailReasonMarginTop, false)
        tvFailReason.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvFailReasonInfo.textSize * mScaleFactor)

        //btnFailClose
        val btnFailCloseInfo = btnFailClose.tag as ChildSizeInfo
        val btnFailCloseMarginTop =
            (DisplayUtil.dp2px(context, VIEW_CLOSE_MARGIN_TOP) * mScaleFactor + mTopMargin).roundToInt()
        layoutChild(btnFailClose, btnFailCloseInfo, btnFailCloseMarginTop)
        btnFailClose.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnFailCloseInfo.textSize * mScaleFactor)
    }

    private fun layoutChild(
        child: View,
        info: ChildSizeInfo,
        topMargin: Int,
        needChangeSize: Boolean = true
    ) {
        // The child's existing params are changed in place, so every child must sit in a
        // FrameLayout.
        val lp = child.layoutParams as FrameLayout.LayoutParams
        if (needChangeSize) {
            lp.width = (info.width * mScaleFactor).roundToInt()
            lp.height = (info.height * mScaleFactor).roundToInt()
        }
        lp.topMargin = topMargin
        lp.gravity = Gravity.CENTER_HORIZONTAL
    }

    private fun setChildrenTag() {
        setTag(ivFailWarning)
        setTag(tvFailContent)
        setTag(tvFailReason)
        setTag(btnFailClose)
    }

    private fun setTag(child: View) {
        // Only the first call records sizes, so the stored values stay the unscaled originals from
        // the layout.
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
}

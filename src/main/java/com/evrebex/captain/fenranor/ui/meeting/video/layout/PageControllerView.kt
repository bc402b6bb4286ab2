/*
 * Page switcher for the video area. It shows "current/total" text with previous and next buttons
 * whose look and clickability come from update. An accepted click goes to the listener. Any
 * accepted click or any touch puts the active background on the control and restarts a 5-second
 * RxJava timer, and when the timer fires on the main thread the background returns to the inactive
 * one. At most one timer is pending at a time, and it is disposed when the view leaves the window.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.syviza.commons.util.ClickEventDelayUtils
import com.synevel.logger.AppLogger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.page_controller_view.view.*

/**
 * @description 视频区域翻页控件
 *
 */
class PageControllerView: FrameLayout {

    companion object {
        private const val TAG = "PageControllerView"
    }

    private var mOnPageControllerListener: OnPageControllerListener? = null
    private var mIcPrePageDisableDrawable: Drawable? = null
    private var mIcPrePageNormalDrawable: Drawable? = null
    private var mIcNextPageDisableDrawable: Drawable? = null
    private var mIcNextPageEnableDrawable: Drawable? = null
    private var mBgActiveDrawable: Drawable? = null
    private var mBgUnActiveDrawable: Drawable? = null

    // Holds the single pending timer that switches the control to its inactive background. It is
    // replaced on every activation.
    private var mAutoUnActiveDisposable: Disposable? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        mIcPrePageDisableDrawable = ContextCompat.getDrawable(context, R.drawable.ic_previous_page_disable)
        mIcPrePageNormalDrawable = ContextCompat.getDrawable(context, R.drawable.ic_previous_page_normal)
        mIcNextPageDisableDrawable = ContextCompat.getDrawable(context, R.drawable.ic_next_page_disable)
        mIcNextPageEnableDrawable = ContextCompat.getDrawable(context, R.drawable.ic_next_page_enable)
        mBgActiveDrawable = ContextCompat.getDrawable(context, R.drawable.bg_page_controller)
        mBgUnActiveDrawable = ContextCompat.getDrawable(context, R.drawable.bg_page_controller_un_active)

        // Inflating with this as root attaches the layout's children to this FrameLayout, and the
        // synthetic properties used below, such as prePageLayout, resolve against it.
        LayoutInflater.from(context).inflate(R.layout.page_controller_view, this)
        // The frame is clickable so it takes touches that no child handles, and it is kept out of
        // focus.
        isClickable = true
        isFocusable = false
        prePageLayout.setOnClickListener {
            ActionLogger.i(TAG, "preview page view", "pageTipText:${pageTipTextView.text}")
            // The listener call and the reactivation both happen only when enableClickDelay800
            // returns true. A rejected click changes nothing.
            if (ClickEventDelayUtils.enableClickDelay800()) {
                mOnPageControllerListener?.onPrePressed()
                activePageControl()
            }
        }
        nextPageLayout.setOnClickListener {
            ActionLogger.i(TAG, "next page view", "pageTipText:${pageTipTextView.text}")
            if (ClickEventDelayUtils.enableClickDelay800()) {
                mOnPageControllerListener?.onNextPressed()
                activePageControl()
            }
        }
        pageControllerLayout.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "page controller view on touch down")
            }
            activePageControl()
            // Returning false leaves the event unconsumed, so the buttons inside still get their
            // clicks. Every touch event restarts the inactivity timer, not just ACTION_DOWN.
            return@setOnTouchListener false
        }
    }

    // currentIndex is treated as 1-based. update(1, 5) shows "1/5", disables previous and enables
    // next. update(5, 5) does the reverse, and update(1, 1) disables both.
    fun update(currentIndex: Int, allPageNum: Int) {
        val pageTipText = "$currentIndex/$allPageNum"
        pageTipTextView.text = pageTipText
        if (currentIndex == 1) {
            prePageLayout.isClickable = false
            prePageImageView.background = mIcPrePageDisableDrawable
        } else {
            prePageLayout.isClickable = true
            prePageImageView.background = mIcPrePageNormalDrawable
        }
        if (currentIndex == allPageNum) {
            nextPageLayout.isClickable = false
            nextPageImageView.background = mIcNextPageDisableDrawable
        } else {
            nextPageLayout.isClickable = true
            nextPageImageView.background = mIcNextPageEnableDrawable
        }
    }

    /**
     * interface OnPageControllerListener
     */
    interface OnPageControllerListener {
        fun onPrePressed()

        fun onNextPressed()
    }

    fun setOnPageControllerListener(listener: OnPageControllerListener) {
        this.mOnPageControllerListener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing here stops a pending timer from changing the view after detachment. The
        // inactive switch does not run, so the control keeps whatever background it had.
        mAutoUnActiveDisposable?.dispose()
        mAutoUnActiveDisposable = null
    }

    private fun activePageControl() {
        AppLogger.verboseWithTag(TAG, "update page control active")
        pageControllerLayout.background = mBgActiveDrawable
        autoHidePageControl()
    }

    private fun autoHidePageControl() {
        // The earlier timer is disposed first, so repeated touches push the deadline back and only
        // the last one fires.
        mAutoUnActiveDisposable?.dispose()
        mAutoUnActiveDisposable = Single.timer(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                findViewById<PageControllerView>(R.id.pageControllerView).updatePageControlUnActive()
            }, {
                AppLogger.debugWithTag(TAG, it.toString())
            })
    }

    private fun updatePageControlUnActive() {
        AppLogger.verboseWithTag(TAG, "update page control unActive")
        pageControllerLayout.background = mBgUnActiveDrawable
    }
}

/*
 * Wraps a PopupWindow built from a layout resource and shows it above an anchor view in one of
 * three ways: at once, after a delay, or with an automatic hide after 2000 ms. The delayed show
 * and the auto-hide are Runnables posted to one Handler. The shared mIsShowing flag is set on show
 * and cleared both by dismiss and by the popup's dismiss listener.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.mark

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import com.evrebex.captain.fenranor.utils.dimen
import com.evrebex.synevel.cyderia.R
import com.syviza.commons.util.UIUtils

open class EraserBasePopupWindow(private val mContext: Context, layoutResId: Int) {
    protected val mPopupWindow: PopupWindow
    protected var mContentView: View
    private var mContentViewHeight = 0
    private var mContentViewWidth = 0
    private val mShowRunnable = ShowRunnable()
    private val mHideRunnable = Runnable { dismiss() }
    private val mHandler: Handler
    protected var mIsShowing = false
    /**
     * True when either the popup reports itself showing or the flag is set.
     */
    internal val isShowing: Boolean
        get() = mPopupWindow.isShowing || mIsShowing

    /**
     * UNSPECIFIED specs give the content's natural size, unconstrained by any parent; this runs
     * once from init.
     */
    private fun measureContentView() {
        val content: View = mPopupWindow.contentView
        val width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        content.measure(width, height)
        mContentViewHeight = content.measuredHeight
        mContentViewWidth = content.measuredWidth
    }

    /**
     * Removes any pending show and auto-hide first, so only the latest request fires and an
     * earlier auto-hide cannot close the popup shown here. The single ShowRunnable holds the
     * anchor, so a newer call replaces it.
     */
    internal fun showUponParentDelay(parent: View, delayMillis: Long) {
        mHandler.removeCallbacks(mShowRunnable)
        mHandler.removeCallbacks(mHideRunnable)
        mShowRunnable.parent = parent
        mHandler.postDelayed(mShowRunnable, delayMillis)
    }

    fun showUponParent(parent: View?, offsetX: Int = 0) {
        // A null parent shows nothing and leaves the flag unchanged.
        if (parent != null) {
            val anchorLoc = IntArray(2)
            parent.getLocationOnScreen(anchorLoc)

            val windowWidth: Int = UIUtils.getScreenWidth(mContext)
            val onLeft = anchorLoc[0] <= windowWidth / 2
            // Passing 0 means UNSPECIFIED, so the offset below uses the content's natural height.
            mPopupWindow.contentView.measure(0, 0)
            // Example: 200 px of content and a 20 px margin place the window's bottom 20 px
            // above the anchor's top.
            val offsetY = -parent.height - mPopupWindow.contentView.measuredHeight - dimen(mContext, R.dimen.space_20)
            if (onLeft) {
                mPopupWindow.showAsDropDown(parent, offsetX, offsetY)
            } else {
                mPopupWindow.showAsDropDown(parent, offsetX, offsetY)
            }

            mIsShowing = true
        }
    }

    fun showAsDropDown(anchorView: View, offsetX: Int, offsetY: Int) {
        // Gravity.END aligns the popup to the anchor's end edge before the offsets apply; this
        // path leaves mIsShowing unchanged.
        mPopupWindow.showAsDropDown(anchorView, offsetX, offsetY, Gravity.END)
    }

    fun showUponParentAutoClose(parent: View?) {
        showUponParent(parent)
        // The hide is posted after the show, and only showUponParentDelay cancels it.
        mHandler.postDelayed(mHideRunnable, 2000)
    }

    fun dismiss() {
        mPopupWindow.dismiss()
        mIsShowing = false
    }

    /**
     * dismiss时被调用
     */
    open fun onPopWindowDismissed() {
        // Runs on every dismissal, including ones from outside touches. An override must still
        // clear mIsShowing, or isShowing stays true.
        mIsShowing = false
    }

    private inner class ShowRunnable : Runnable {
        internal var parent: View? = null
        override fun run() {
            showUponParent(parent)
        }
    }

    init {
        val layoutInflater = LayoutInflater.from(mContext)
        // Inflated without a root, so the window's WRAP_CONTENT size, not the XML root's layout
        // params, decides the popup size.
        mContentView = layoutInflater.inflate(layoutResId, null)
        mPopupWindow = PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Disabled clipping lets the popup extend past the screen edges when it is placed above
        // the anchor.
        mPopupWindow.isClippingEnabled = false
        mPopupWindow.isOutsideTouchable = true
        val dw: Drawable? = AppCompatResources.getDrawable(mContext, R.drawable.transparent)
        mPopupWindow.setBackgroundDrawable(dw)
        mPopupWindow.setOnDismissListener {
            onPopWindowDismissed()
        }
        // The no-argument Handler binds to the constructing thread's Looper, so posted show and
        // hide calls run on that thread.
        mHandler = Handler()
        measureContentView()
    }
}

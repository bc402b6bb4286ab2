/*
 * A RecyclerView grid layout manager whose scrolling can be switched off at runtime through the
 * isCanScroll flag, without changing its span count or orientation.
 */
package com.jalnovo.document.ui.base

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import com.evrebex.synevel.log.NLog

class MultiFingerGridLayoutManager(
    private val mContent: Context, private val mSpanCount: Int
) : GridLayoutManager(mContent, mSpanCount), IMultiFingerScroll {

    companion object {
        private const val TAG = "MultiFingerGridLayoutManager"
    }

    /**
     * Starts true, so the grid scrolls normally until a caller clears it.
     */
    override var isCanScroll: Boolean = true
    override fun canScrollVertically(): Boolean {
        NLog.d(TAG, "canScrollVertically isCanScroll: " + isCanScroll)
        // Both conditions must hold: in a horizontal grid the parent returns false here, so
        // setting the flag can never enable vertical scrolling.
        return super.canScrollVertically() && isCanScroll
    }

    override fun canScrollHorizontally(): Boolean {
        NLog.d(TAG, "canScrollHorizontally isCanScroll: " + isCanScroll)
        return super.canScrollHorizontally() && isCanScroll
    }


}

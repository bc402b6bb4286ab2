/*
 * A RecyclerView linear layout manager whose scrolling can be frozen at runtime by clearing
 * isCanScroll, in the same way as the grid version.
 */
package com.jalnovo.document.ui.base

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.evrebex.synevel.log.NLog

class MultiFingerLinearLayoutManager(private val mContent: Context) :
    LinearLayoutManager(mContent), IMultiFingerScroll {

    companion object {
        private const val TAG = "MultiFingerLinearLayoutManager"
    }

    /**
     * The flag is read on every scroll query, so a change takes effect on the next touch or fling
     * check.
     */
    override var isCanScroll: Boolean = true

    override fun canScrollVertically(): Boolean {
        NLog.d(TAG, "canScrollVertically isCanScroll: " + isCanScroll)
        return super.canScrollVertically() && isCanScroll
    }

    override fun canScrollHorizontally(): Boolean {
        NLog.d(TAG, "canScrollHorizontally isCanScroll: " + isCanScroll)
        // Only the scroll axis that matches the orientation can ever return true.
        return super.canScrollHorizontally() && isCanScroll
    }
}

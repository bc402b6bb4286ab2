/*
 * Offers helpers for RecyclerView bottom detection and click throttling. The throttle keeps one
 * target id and one timestamp in this object, so every view using setOnQuickClickListener shares
 * them.
 */
package com.evrebex.captain.fenranor.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synevel.logger.AppLogger

object ViewUtil {
    private const val TAG = "ViewUtil"
    /**
     * Both values start at zero, so the first click always passes because the elapsed time is
     * huge.
     */
    private var currTargetId: Int = 0
    private var lastClickTime: Long = 0

    fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) {
            return false
        }
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.getItemCount()
            AppLogger.verboseWithTag(
                TAG,
                "isSlideToBottom lastVisibleItemPosition: $lastVisibleItemPosition visibleItemCount: $visibleItemCount totalItemCount: $totalItemCount"
            )
            // The count check matters for an empty list. With zero items the last visible position
            // is -1, which equals 0 minus 1.
            if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1) {
                return true
            }
        }
        // This is the fallback for other layout managers or when the last item is not visible. For
        // example, an extent of 500 plus an offset of 1500 against a range of 2000 counts as
        // bottom.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()
    }


    fun View.setOnQuickClickListener(delay: Long = 500, callback: (view: View) -> Unit) {
        this.setOnClickListener {
            // Only repeat clicks on the same view id within the delay are dropped. Rejected clicks
            // leave the time unchanged, so with a delay of 500, clicks at 1000, 1300 and 1600 ms
            // run, skip, and run. Views sharing an id, such as views without one, share the
            // throttle.
            if (currTargetId == it.id && (System.currentTimeMillis() - lastClickTime < delay)) {
                AppLogger.verboseWithTag(TAG, "click too fast !!!")
                return@setOnClickListener
            } else {
                currTargetId = it.id
                lastClickTime = System.currentTimeMillis()
            }
            // The callback gets the view the listener was set on.
            callback(this)
        }
    }
}

/*
 * Reserves the standard divider offset after every item except the adapter's last, whose offsets
 * are zeroed so no space follows the final page.
 */
package com.jalnovo.document.ui.base

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * 页与页之间的分割线：最后一页之后不留分割线
 */
open class LineItemDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // A null adapter makes count 0, so only a view at position -1 (NO_POSITION) would match
        // here.
        if (position == count - 1) {
            outRect.set(0, 0, 0, 0)
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}

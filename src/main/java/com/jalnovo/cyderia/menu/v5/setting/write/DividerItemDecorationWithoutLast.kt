/*
 * Item decoration that draws the inherited divider after every attached child except the adapter's
 * last item: under it in vertical lists, to its right otherwise.
 */
package com.jalnovo.cyderia.menu.v5.setting.write

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.jalnovo.document.ui.base.LineItemDecoration

/**
 * 列表分割线，最后一项下方不画（也不留位置）
 */
class DividerItemDecorationWithoutLast(context: Context, private val mOrientation: Int) :
    LineItemDecoration(context, mOrientation) {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            // Compares adapter positions, since child indexes only cover attached views; with 10
            // items the child at position 9 is skipped.
            if (parent.getChildAdapterPosition(child) == (parent.adapter?.itemCount ?: 0) - 1) continue
            if (mOrientation == VERTICAL) {
                val top = child.bottom
                // Spans the width between the parent's paddings and is as tall as the drawable's
                // intrinsic height.
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            } else {
                val left = child.right
                divider.setBounds(left, parent.paddingTop, left + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
    }
}

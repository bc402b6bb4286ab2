package com.evrebex.captain.fenranor.ui.widgets.recyclerpager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * 配合 [PagerGridLayoutManager] 按整页吸附
 */
class PagerGridSnapHelper : SnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager is PagerGridLayoutManager) {
            out[0] = layoutManager.getSnapOffset(layoutManager.getPosition(targetView))
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager !is PagerGridLayoutManager) return null
        val position = layoutManager.findNearestPageFirstPosition()
        return if (position == RecyclerView.NO_POSITION) null else layoutManager.findViewByPosition(position)
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is PagerGridLayoutManager) return RecyclerView.NO_POSITION
        return layoutManager.findTargetPageFirstPosition(velocityX > 0)
    }
}

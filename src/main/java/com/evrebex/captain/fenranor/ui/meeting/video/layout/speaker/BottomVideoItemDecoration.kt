/*
 * Every item except the first gets a left offset of 8 dp, converted to pixels with the screen
 * density, so gaps appear only between neighbouring items.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.speaker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 底部视频列表的间隔：除第一项外，每项左侧留出间距
 */
class BottomVideoItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 and RecyclerView.NO_POSITION (-1) get no offset. At density 2.0 the gap is 16
        // px.
        if (position > 0) {
            outRect.left = (SPACE_DP * view.resources.displayMetrics.density).toInt()
        }
    }

    companion object {
        private const val SPACE_DP = 8
    }
}

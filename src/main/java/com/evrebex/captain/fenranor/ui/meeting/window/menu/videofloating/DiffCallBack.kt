/*
 * Compares two VideoItem lists for DiffUtil. Items match by equals, and a matched item counts as
 * unchanged whenever its callState is equal, so a change in any other field alone is not
 * dispatched as a content update.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating

import androidx.recyclerview.widget.DiffUtil
import com.evrebex.captain.fenranor.model.video.VideoItem

/**
 * 悬浮窗 RecyclerView 刷新的 UI 更新策略
 *
 */
class DiffCallBack(
    private val mOldDataSource: List<VideoItem>,
    private val mNewDataSource: List<VideoItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldDataSource.size
    }

    override fun getNewListSize(): Int {
        return mNewDataSource.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (mOldDataSource[oldItemPosition] == mNewDataSource[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (mOldDataSource[oldItemPosition].callState == mNewDataSource[newItemPosition].callState)
    }

}

/*
 * Supplies DiffUtil with old and new VideoItem lists so a RecyclerView adapter can compute minimal
 * updates. Each item is matched by equality, and its contents count as unchanged when its
 * callState is the same.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.gallery

import androidx.recyclerview.widget.DiffUtil

import com.evrebex.captain.fenranor.model.video.VideoItem

class DiffCallBack(private val mOldDataSource: List<VideoItem>, private val mNewDataSource: List<VideoItem>) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldDataSource.size
    }

    override fun getNewListSize(): Int {
        return mNewDataSource.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses VideoItem's equals to decide identity, so whatever equals compares decides which
        // items count as moved and which as replaced.
        return mOldDataSource[oldItemPosition] == mNewDataSource[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only callState is compared. A change to any other field of a matched item does not
        // trigger a rebind.
        return mOldDataSource[oldItemPosition].callState == mNewDataSource[newItemPosition].callState
    }


}

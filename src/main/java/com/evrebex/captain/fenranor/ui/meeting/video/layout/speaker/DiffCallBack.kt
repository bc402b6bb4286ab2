/*
 * Supplies DiffUtil with the sizes of the old and new VideoItem lists and compares their entries.
 * Two items are the same when they are equal by equals(), and their contents match when the
 * callState values agree.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.speaker

import androidx.recyclerview.widget.DiffUtil

import com.evrebex.captain.fenranor.model.video.VideoItem

class DiffCallBack(private val mOldDataSource : List<VideoItem>, private val mNewDataSource: List<VideoItem>) : DiffUtil.Callback(){
    override fun getOldListSize() = mOldDataSource.size

    override fun getNewListSize() = mNewDataSource.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mOldDataSource[oldItemPosition] == mNewDataSource[newItemPosition]
    }

    /**
     * A callState change makes DiffUtil report a change at that position.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mOldDataSource[oldItemPosition].callState == mNewDataSource[newItemPosition].callState
    }

}

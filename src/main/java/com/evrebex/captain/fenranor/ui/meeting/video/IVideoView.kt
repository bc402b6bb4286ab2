/*
 * Contract for the paged video view that VideoFragment hands to the video presenter: after
 * setDelegate and setDataSource it receives range inserts and removals, in-place refreshes,
 * display and layout mode changes, custom layout updates, auto-loop state and page control
 * actions, plus the size of the paged bottom list.
 */
package com.evrebex.captain.fenranor.ui.meeting.video

import com.evrebex.captain.fenranor.model.app.CustomLayoutInfo
import com.evrebex.captain.fenranor.model.app.LayoutMode
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.display.DisplayMode
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.ui.IView

interface IVideoView : IView {

    /**
     * 当前大图位置的成员id
     */
    fun getBigViewToId(): String

    fun onDisplayModeChanged(mode: DisplayMode)

    fun switchLayoutMode(mode: LayoutMode)

    /**
     * 设置到分页区域的数量
     */
    fun setBottomListSize(size: Int)

    fun setDataSource(dataSource: ArrayList<VideoItem>)

    fun setDelegate(delegate: IVideoDelegate)

    /**
     * count defaults to 1, so a single insert passes only its start index.
     */
    fun onDataSourceInserted(start: Int, count: Int = 1)

    /**
     * As with inserts, count defaults to 1 for a single removal.
     */
    fun onDataSourceRemoved(start: Int, count: Int = 1)

    /**
     * 在没有item被添加和删除的情况下更新视图
     */
    fun onDataSourceRefreshed()

    fun onBigViewChangeCallUser(callUser: CallRecord)

    fun updateCustomLayout(customLayoutInfo: CustomLayoutInfo)
    fun onAutoLoopVideoStateChanged(enable : Boolean)
    fun onPageControl(action: Int)
}

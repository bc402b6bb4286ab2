/*
 * Contract for the grid video view that is driven through an IBaseVideoDelegate: the host calls
 * setDelegate, hands over the VideoItem list with setDataSource, then reports single-position
 * inserts and removals or a whole-list change. isFixWindow in onVideoDataChanged defaults to
 * false, so callers that aren't pinning a window can omit it.
 */
package com.evrebex.captain.fenranor.ui.meeting.video

import com.evrebex.captain.fenranor.model.app.LayoutMode
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.display.DisplayMode
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.ui.IView

/**
 * 宫格视图
 */
interface IBaseVideoView : IView {

    /**
     * 根据配置设置展示模式
     */
    fun setDisplayMode(mode: DisplayMode)

    /**
     * 当前大图位置的成员id
     */
    fun getBigViewToId():String

    fun setDelegate(delegate: IBaseVideoDelegate)

    fun setDataSource(dataSource: ArrayList<VideoItem>)

    fun onVideoDataInserted(position : Int)

    fun onVideoDataRemoved(position : Int)

    fun onBigViewChangeCallUser(callUser : CallRecord)

    fun switchLayoutMode(mode: LayoutMode)

    /**
     * 通知页面数据源已更新
     */
    fun onVideoDataChanged(isFixWindow: Boolean = false)
}

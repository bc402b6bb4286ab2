/*
 * Operations the presenter drives on the floating view: toggling drag and tab icons, supplying the
 * delegate and video list, switching speaker-only display, and wiring the controller that moves
 * the window.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating

import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.ui.IView
import java.util.ArrayList

/**
 * 悬浮窗View到Presenter的方法接口
 *
 */
interface IVideoFloatingView : IView {
    fun setLinearLayoutDragEnabled(enable: Boolean)
    fun setOnlySpeakerTabIconVisible(visible: Boolean)
    fun setMemberTabIconVisible(visible: Boolean)
    fun setDelegates(videoFloatingDelegate: IVideoFloatingDelegate)
    fun setDataSource(dataSource: ArrayList<VideoItem>)
    fun onRecyclerViewShowTypeChange(isOnlyShowSpeaker: Boolean)
    fun setVideoFloatingControllerDelegate(updatePositionDelegate: IVideoFloatingController)
}

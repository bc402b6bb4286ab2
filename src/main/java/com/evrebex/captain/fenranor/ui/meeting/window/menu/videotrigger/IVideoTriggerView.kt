package com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger

import com.evrebex.captain.fenranor.ui.IView

/**
 * 视频触发器
 */
interface IVideoTriggerView : IView {

    /**
     * 更新会议时长
     */
    fun updateMeetingInterval(duration: String)

    /**
     * 设置交互
     */
    fun setDelegate(delegate: IVideoTriggerDelegate)

    /**
     * 设置移动控制
     */
    fun setController(delegate: IVideoTriggerController)
}

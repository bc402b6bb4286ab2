package com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger

/**
 * 视频触发器控制器
 */
interface IVideoTriggerController {
    /**
     * 更新视频触发器的移动位置
     */
    fun updatePosition(x: Float, y: Float)
}

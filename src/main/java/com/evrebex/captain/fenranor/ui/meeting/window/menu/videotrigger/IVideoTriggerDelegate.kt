/*
 * Receives taps on the video trigger button; VideoTriggerPresenter implements it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger

/**
 * 视频触发器的交互
 */
interface IVideoTriggerDelegate {
    fun onTriggerClick()
}

/*
 * Lets the floating view move or reset its host window.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating

/**
 * 悬浮窗（视频列表/成员列表）悬浮控制器接口
 */

interface IVideoFloatingController {
    fun updatePosition(x: Float, y: Float)
    fun resetPosition()
}

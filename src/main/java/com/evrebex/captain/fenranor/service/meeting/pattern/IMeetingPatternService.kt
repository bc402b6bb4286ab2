/*
 * Declares the sharing-mode operations of a meeting: a state switch, camera start, a permission
 * check against an option-service action, screen-sharing start and stop, and whiteboard open and
 * close. Each share action also has a "WithDialog" variant that runs it through dialog logic.
 */
package com.evrebex.captain.fenranor.service.meeting.pattern

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.service.IService
import com.evrebex.captain.fenranor.service.meeting.option.IMeetingOptionService

/**
 * The stop variant takes an isPush flag, and the dialog stop variant takes an optional event name
 * that defaults to null.
 */
interface IMeetingPatternService : IService {
    /**
     * 处理共享模式切换
     */
    fun setCurrentState(state: MeetingInfo.State)

    /**
     * 打开摄像头
     */
    fun startVideo()

    /**
     * 检测共享权限
     */
    fun checkPermission(action: IMeetingOptionService.StateAction): Boolean

    /**
     * 开启屏幕共享
     */
    fun startShareScreen()

    /**
     * 关闭屏幕共享
     */
    fun stopShareScreen(isPush: Boolean)

    /**
     * 打开白板共享
     */
    fun openWhiteboard()

    /**
     * 关闭白板共享
     */
    fun closeWhiteboard()

    /**
     * 停止屏幕共享  弹窗弹框逻辑
     */
    fun stopShareScreenWithDialog(fridayEventName:String? = null)

    /**
     * 开启屏幕共享  弹窗弹框逻辑
     */
    fun startShareScreenWithDialog()

    /**
     * 打开白板共享  弹窗弹框逻辑
     */
    fun openWhiteboardWithDialog()

    /**
     * 关闭白板共享  弹窗弹框逻辑
     */
    fun closeWhiteboardWithDialog()
}

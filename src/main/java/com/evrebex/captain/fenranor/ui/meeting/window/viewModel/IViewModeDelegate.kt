/*
 * Callbacks a view-mode view uses to report user choices (mode, camera-only filter, auto-loop,
 * closing) and to ask whether custom layout blocks mode changes.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel

import com.evrebex.captain.fenranor.model.app.ViewMode

interface IViewModeDelegate {
    /**
     * 更改视图模式
     */
    fun changeViewMode(viewMode: ViewMode)

    /**
     * 只显示摄像头开启的
     */
    fun setIsOnlyShowCameraOpen(isOpen: Boolean)

    /**
     * 视频画面自动轮询
     */
    fun setAutoLoopVideo(isOpen: Boolean)

    /**
     * 窗口关闭
     */
    fun onCloseWindow()

    /**
     *  自定义布局是不是处于限制状态
     */
    fun isCustomLayoutLimit():Boolean
}

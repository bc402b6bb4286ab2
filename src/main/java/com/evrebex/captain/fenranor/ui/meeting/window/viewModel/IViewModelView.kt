/*
 * Operations a presenter calls to drive the view-mode window: show or refresh the selected mode,
 * reflect the toggle states, enable or disable modes, and receive the delegate for user actions.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel

import com.evrebex.captain.fenranor.model.app.ViewMode
import com.evrebex.captain.fenranor.ui.IView

interface IViewModelView : IView {

    /**
     * 显示视图模式
     */
    fun switchViewMode(viewMode: ViewMode)

    /**
     *
     *更新视图模式
     */
    fun updateViewMode(viewMode: ViewMode)

    /**
     * 只显示摄像头开启的
     */
    fun switchOnlyShowCameraOpen(isOpen: Boolean)

    /**
     * 视频画面自动轮询开启
     */
    fun switchAutoLoopVideo(isOpen: Boolean)

    /**
     * 使能演讲者模式
     */
    fun enableSpeakerViewMode(enable: Boolean)

    /**
     * 使能画廊模式
     */
    fun enableGalleryViewMode(enable: Boolean)

    fun setDelegate(delegate: IViewModeDelegate)

    /**
     * 更新用户权限
     */
    fun setUserRole(uuid: String, role: Int) {}
}

package com.evrebex.captain.fenranor.ui.meeting.video.layout.custom

import android.view.SurfaceView

import com.evrebex.captain.fenranor.ui.meeting.screenshare.IShareScreenView

/**
 * View contract for a share cell in a custom layout, adding render surface, pause and empty-state
 * calls to IShareScreenView.
 */
interface IShareItemView : IShareScreenView {
    /**
     * 显示麦上的共享 Render SurfaceView
     *
     * @param view
     */
    fun showRenderSurfaceView(view: SurfaceView, sharerName: String)

    /**
     * 停止麦上的共享 Render SurfaceView
     *
     * @param view
     */
    fun stopRenderSurfaceView(view: SurfaceView)

    /**
     * 麦上共享暂停
     *
     * @param name 曾经共享的用户
     * @param pause
     */
    fun onSharePause(name: String = "", pause: Boolean)

    /**
     * 主持人没有任何共享
     */
    fun showShareEmptyLayout(isShow : Boolean)
}

package com.evrebex.captain.fenranor.ui.meeting.screenshare

import android.view.SurfaceView

import com.synevel.remoteboard.ui.MarkView

/**
 * 观看共享
 */
interface IShareSubscribeView : IShareScreenView {
    /**
     * 显示共享瓦片
     * @param view 瓦片视图
     * @param sharerName 共享者名称
     */
    fun showRenderSurfaceView(view : SurfaceView, sharerName : String)

    /**
     * 停止渲染共享
     * @param view
     */
    fun stopRenderSurfaceView(view : SurfaceView)

    /**
     * Supplies the delegate for the mark progress dialog and for stopping mark views. In
     * onSharePause the defaulted name comes before pause, so callers that omit name must pass
     * pause by name.
     */
    fun setDelegate(delegate: IShareSubscribeDelegate)

    /**
     * 暂停界面内容
     * @param name 共享者姓名
     */
    fun onSharePause(name : String = "", pause: Boolean)

    /**
     * 显示MarkView视图
     */
    fun showMarkView(markView: MarkView)

    /**
     * MarkView视图停止绘制中
     */
    fun stopMarkView(markView: MarkView)

    /**
     * 解绑时移除MarkView视图
     */
    fun removeMarkViewWhenUnbind(markView: MarkView)
}

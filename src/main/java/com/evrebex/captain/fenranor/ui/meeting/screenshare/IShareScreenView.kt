package com.evrebex.captain.fenranor.ui.meeting.screenshare

import com.evrebex.captain.fenranor.ui.IView

/**
 * 共享屏幕
 */
interface IShareScreenView : IView{

    /**
     * 显示加载窗口
     * @param msgString 加载信息
     */
    fun showLoadingMessage(msgString : String)

    /**
     * 隐藏加载窗口
     */
    fun hideLoading()

    /**
     * 显示错误信息
     */
    fun showError(err : Int)
}

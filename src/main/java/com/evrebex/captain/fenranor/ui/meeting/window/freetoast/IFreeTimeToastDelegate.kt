/*
 * The callback through which the toast reports close requests.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.freetoast

interface IFreeTimeToastDelegate {
    /**
     * 关闭窗口事件
     */
    fun onCloseWindow()
}

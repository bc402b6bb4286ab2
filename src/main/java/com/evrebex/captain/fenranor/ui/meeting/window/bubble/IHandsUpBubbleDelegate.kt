/*
 * User actions the bubble view forwards back to its presenter.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.bubble

interface IHandsUpBubbleDelegate{

    /**
     * 打开与会人员列表界面
     */
    fun openMemberView()

    /**
     * 关闭小气泡
     */
    fun onCloseBubble()
}

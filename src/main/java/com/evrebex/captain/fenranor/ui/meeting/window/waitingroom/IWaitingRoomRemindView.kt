/*
 * Reminder view contract: takes a callback delegate and displays the waiting count plus whether
 * waiting room is on.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.waitingroom

import com.evrebex.captain.fenranor.ui.IView

interface IWaitingRoomRemindView : IView {

    fun setDelegate(delegate: IWaitingRoomRemindDelegate)

    /**
     * 设置提醒文本
     */
    fun setRemindTip(num: Int, isWaitingRoomEnable: Boolean)
}

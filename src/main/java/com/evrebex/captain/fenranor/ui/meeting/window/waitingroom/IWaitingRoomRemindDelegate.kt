/*
 * Actions the reminder view can trigger: closing, optionally muting further reminders, or opening
 * the waiting room tab.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.waitingroom

interface IWaitingRoomRemindDelegate {
    /**
     * 关闭
     */
    fun dismiss(isNoLongerRemind: Boolean? = null)

    /**
     * 打开成员栏等候室tab
     */
    fun openMemberViewWaitingRoomTab()
}

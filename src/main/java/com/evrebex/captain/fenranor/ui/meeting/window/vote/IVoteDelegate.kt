/*
 * Actions a vote view calls back on: toggle the option page, commit checked ids, close, and read
 * vote info.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.vote

import com.evrebex.captain.fenranor.model.meeting.MeetingVoteInfo

interface IVoteDelegate {

    val isCommitting: Boolean

    fun toggleVoteOptionPage()

    fun commitVoteInfo(checkedIdList: ArrayList<Int>)

    fun onCloseWindow()

    fun getVoteInfo(): MeetingVoteInfo
}

/*
 * Declares the meeting control contract for creating, joining, leaving and quitting meetings, and
 * for recovering from create, join, in-meeting and disconnect errors. Quitting takes a QuitOption.
 * Create and join both take mute flags, with defaults for most other parameters.
 */
package com.evrebex.captain.fenranor.service.user.meeting_control

import com.evrebex.captain.fenranor.service.IService

interface IMeetingControlService: IService {
    /**
     * 退出会议选项
     */
    enum class QuitOption(val value: Int) {
        DISMISS(0),
        NORMAL(1)
    }

    fun handleInMeetingError()
    fun create(startPublish: Boolean=false, muteVideo: Boolean, muteAudio: Boolean, id: String = "")
    /**
     * checkPassword defaults to true. The rejoin path in LeaveMeetingTask passes false and
     * supplies the password it saved.
     */
    fun join(meetingId: String, ticket: String = "", password: String = "", muteVideo: Boolean, muteAudio:Boolean, customName: String = "",  checkPassword: Boolean = true, isNeedPublish: Boolean = false, id: String = "")
    fun handleJoinError()
    fun handleCreateError()
    fun handleDisconnectForRejoin()
    fun cancelJoinConference()
    fun leaveWhenNotInMeeting(exitCode: Int)
    fun quit(option: QuitOption)
    fun dismissOtherMeetingAndCreate(sessionId: String, isNeedPublish: Boolean, isJoinFixedMeeting: Boolean)
}

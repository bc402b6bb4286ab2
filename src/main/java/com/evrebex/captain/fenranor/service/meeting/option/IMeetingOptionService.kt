/*
 * Declares meeting-level option controls: muting everyone with an optional self-unmute flag,
 * applying a map of integer options with a success callback, toggling a member's main-venue flag,
 * and setting all speakers.
 */
package com.evrebex.captain.fenranor.service.meeting.option

import com.evrebex.captain.fenranor.service.IService

interface IMeetingOptionService : IService {

    /**
     * 静音全体用户
     */
    fun muteAllAudio(unmuteSelfEnabled: Boolean)

    fun setOptions(options: Map<String, Int>, callback: (Boolean) -> Unit)

    /**
     * 设置或取消主会场
     */
    fun setMainVenue(uid: String, newMainVenueValue: Boolean)

    enum class StateAction {
        START_SHARE_SCREEN,
        CLOSE_SHARE_SCREEN,
        START_WHITEBOARD,
        CLOSE_WHITEBOARD
    }

    fun setAllSpeaker(isAllSpeaking: Boolean)
}

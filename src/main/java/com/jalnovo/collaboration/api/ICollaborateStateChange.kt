/*
 * Callbacks for login and conference lifecycle events, each with an empty default body, so
 * implementers override only the events they need.
 */
package com.jalnovo.collaboration.api

import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.collaboration.api.bean.ConferenceMember

/**
 * onConferenceMemberChanged delivers the whole member list each time, while
 * onConferenceMemberLeave reports only one member.
 */
interface ICollaborateStateChange {
    /**
     * App登录成功
     */
    fun onLoginSuccess() {}

    /**
     * App退出登录
     */
    fun onLogout() {}

    /**
     * 进入会议成功
     * @param duration 会议时长
     */
    fun onConferenceEnter(conferenceInfo: ConferenceInfo, duration: Long) {}

    /**
     * 离开会议
     */
    fun onConferenceLeave() {}


    /**
     * 会议成员离开
     */
    fun onConferenceMemberLeave(member: ConferenceMember) {}

    /**
     * 会议成员变化,返回当前会议的所有成员
     */
    fun onConferenceMemberChanged(members: List<ConferenceMember>) {}

    /**
     * 会议连接断开
     */
    fun onConferenceDisconnected(){}
}

/*
 * Contract the meeting detail presenter drives: it hands the view a delegate for close requests,
 * then pushes the topic, organizer name, meeting number and password as strings.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.detail

import com.evrebex.captain.fenranor.ui.IView

interface IMeetingDetailView : IView {

    /**
     * 设置View交互回调
     */
    fun setDelegate(delegate: IMeetingDetailDelegate)

    /**
     * 更新会议主题显示
     */
    fun updateMeetingTheme(theme: String)

    /**
     * 更新创建者名称显示
     */
    fun updateOrganizationName(name: String)

    /**
     * 显示会议号
     */
    fun updateMeetingNum(meetingNum: String)

    /**
     * 显示会议密码事件
     */
    fun updateMeetingPassword(password: String)
}

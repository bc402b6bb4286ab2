/*
 * Declares outgoing messages that report the meeting settings and the top members.
 */
package com.evrebex.captain.fenranor.service.meeting.pair

import com.evrebex.captain.fenranor.service.IService

interface IMeetingMcSendMsgService : IService {

    fun sendMeetingSettingInfo()

    fun sendTopMembers()

}

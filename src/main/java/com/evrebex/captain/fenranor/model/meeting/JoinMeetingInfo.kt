package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

/**
 * @ClassName : JoinMeetingInfo
 * @Description : 会议信息类
 */
@Keep
data class JoinMeetingInfo(
        //会议号
        val meetingId: String,
        //入会ticket
        val ticket: String = "",
        //入会密码
        val password: String = "",
        //入会时是否开启视频
        val muteVideo: Boolean,
        //入会时是否打开麦克风
        val muteAudio: Boolean,
        //入会名称
        var customName: String
)

/*
 * Callback for the MaxRet of a reply to a member's microphone unmute request; it only logs the
 * requester uuid with the result code and message.
 */
package com.evrebex.captain.fenranor.service.meeting.member

import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxRet

// 成员请求打开麦克风
/**
 * 主持人回复麦克风打开请求
 */

internal class OnAudioUnmuteRequestLambda(
    private val fromUuid: String
) : (MaxRet) -> Unit {
    override operator fun invoke(ret: MaxRet) {
        AppLogger.info(
            "MeetingMemberService",
            "replay unmute mic request false fromUuid:"
                    + " $fromUuid ret: ${ret.code} msg: ${ret.msg}"
        )
    }
}

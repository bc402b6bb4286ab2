/*
 * Callback for the MaxRet of a reply to a member's camera-on request; it only logs the requester
 * uuid with the result code and message.
 */
package com.evrebex.captain.fenranor.service.meeting.member

import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxRet

/**
 * 主持人回复摄像头打开请求
 */

internal class OnRequestTurnOnVideoLambda(
    private val fromUuid: String,
) : (MaxRet) -> Unit {
    override operator fun invoke(ret: MaxRet) {
        AppLogger.info(
            "MeetingMemberService", "reject camera fromUuid: $fromUuid ret: ${ret.code} msg: ${ret.msg}"
        )
    }
}

/*
 * Declares the call operations: outgoing requests by meeting or SIP identifiers, responses to
 * incoming calls, cancellation, call limits, number lookup, DTMF proxying, data clearing and
 * history fetches. Every method returns Unit, and only checkCallState hands back a result, through
 * a callback taking a nullable OldCallCheckResult and a Boolean.
 */
package com.evrebex.captain.fenranor.service.user.call

import com.evrebex.captain.fenranor.lib.call.model.CallId
import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo
import com.evrebex.captain.fenranor.lib.call.model.OldCallCheckResult
import com.evrebex.captain.fenranor.service.IService

interface ICallService : IService {
    fun callRequest(meetingId: String)

    fun sipCallRequest(sipCall: CallId, sessionId: String, isHistory: Boolean)

    /**
     * List form of sipCallRequest sharing one sessionId and isHistory flag.
     */
    fun sipCallRequestAll(sipCalls: List<CallId>, sessionId: String, isHistory: Boolean)

    /**
     * CallWindowService passes an incoming call's id with CallResponseType.ACCEPT.value as resp.
     */
    fun callResponse(callId: String, resp: Int)

    fun removeCallTimer(callId: String)

    fun cancelSingleRequest(callId: String)

    /**
     * Cancels several requests at once, scoped by endpointId and sessionId.
     */
    fun cancelRequestByIds(endpointId: String, sessionId: String, ids: Array<String>)

    fun getCallLimit(meetingId: String = "")

    fun fetchCallDetailInfoByNumber(number: String)

    fun dtmfProxyRequest(sessionId: String, password: String, selfEndpointId: String)

    /**
     * 检测是否有呼叫入会意图
     */
    fun checkCallState(callback: (OldCallCheckResult?, Boolean) -> Unit)

    fun clearCallData()

    fun addCallRequest(addCalls: List<CallMemberInfo>, meetingId: String)

    fun getCallHistoryRecords()

    fun getSipCallHistoryRecords()
}

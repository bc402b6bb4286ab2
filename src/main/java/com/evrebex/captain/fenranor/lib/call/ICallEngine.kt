/*
 * Declares the contract for call operations built on IRequestEngine: setup, call history, limits,
 * placing, answering and cancelling calls, and SIP and DTMF requests, together with the records
 * they return. Some methods return a value directly and others report through a callback. Several
 * results pair a nullable payload with a hasError flag, so an empty answer can be told apart from
 * a failed request. The nested records are marked @Keep so code shrinking leaves their names
 * intact.
 */
package com.evrebex.captain.fenranor.lib.call

import androidx.annotation.Keep
import com.evrebex.captain.fenranor.lib.IRequestEngine
import com.evrebex.captain.fenranor.lib.call.model.CallCancelList
import com.evrebex.captain.fenranor.lib.call.model.CallCancelResults
import com.evrebex.captain.fenranor.lib.call.model.CallRequest
import com.evrebex.captain.fenranor.lib.call.model.CallRequestResponse
import com.evrebex.captain.fenranor.lib.call.model.CancelCallByIdsPayload
import com.evrebex.captain.fenranor.lib.call.model.ControlQRCodeDataResult
import com.evrebex.captain.fenranor.lib.call.model.DtmfPassword
import com.evrebex.captain.fenranor.lib.call.model.OldCallCheckResult
import com.evrebex.captain.fenranor.lib.call.model.SipCallRequest
import com.evrebex.captain.fenranor.model.meeting.CallDetailInfo
import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord

interface ICallEngine: IRequestEngine {
    fun initCallEngine(baseUrl: String, aliDnsIp: String)
    /**
     * Both history getters have nullable return types, so callers must handle null as well as an
     * empty list.
     */
    fun getSipCallHistoryRecords(): ArrayList<CallHistoryRecord>?
    fun getCallHistoryRecords(): ArrayList<CallHistoryRecord>?
    fun getCallLimit(meetingId: String = ""): CallLimitResult?
    fun fetchCallState(): FetchCallResult

    /**
     * 呼叫请求，同步调用
     */
    fun callRequest(callRequest: CallRequest): CallRequestResponse?

    /**
     * 呼叫响应，异步调用
     */
    fun callResponse(id: String, resp: Int, callback: (isSuccess: Boolean) -> Unit)
    /**
     * Unlike callRequest, this returns a response and also reports an Int code and a String
     * message through its callback.
     */
    fun sipCallRequest(sessionId: String, callRequest: SipCallRequest, callback: (Int, String) -> Unit): CallRequestResponse?
    fun dtmfProxyRequest(
        sessionId: String,
        dtmfPassword: DtmfPassword,
        uid: String,
        callback: (Int, String) -> Unit
    ): Boolean

    fun getCallDetailInfoByNumber(number: String): CallDetailInfo?
    fun cancelCallRequestByIds(endpointId: String, cancelCallByIdsPayload: CancelCallByIdsPayload)
    /**
     * cancelCallRequestByIds returns nothing, while this variant returns cancellation results,
     * which may be null.
     */
    fun cancelCallRequest(callIds: CallCancelList): CallCancelResults?

    @Keep
    data class GetUserBenefitResult(val result: UserBenefitResult?, val hasError: Boolean)

    /**
     * Pairs the benefit entries with a state that carries a code and a message.
     */
    @Keep
    data class UserBenefitResult(
        val keyType: String,
        val value: ArrayList<UserBenefitValue>,
        val state: UserBenefitState
    )

    @Keep
    data class UserBenefitValue(
        val type: String,
        val concurrent: Int,
        val startTime: Long,
        val subType: Int,
        val groupType: Int,
        val id: String,
        val benefitId: String,
        val costType: Int,
        val endTime: Long,
        val status: Int,
        val groupId: String,
        val meetingCount: Int
    )

    @Keep
    data class UserBenefitState(val code: Int, val msg: String)

    /**
     * Adds a numeric errorCode alongside hasError.
     */
    @Keep
    data class QRCodeResult(val result: ControlQRCodeDataResult?, val hasError: Boolean, val errorCode: Int)

    @Keep
    data class EnterpriseSettingResponse(val orgTreePrivacy: OrgTreePrivacy?)

    /**
     * The wrapper field and this list are both nullable, so an absent setting differs from an
     * empty list.
     */
    @Keep
    data class OrgTreePrivacy(val showOrgTreePrivacy: ArrayList<String>?)

    /**
     * fetchCallState returns this non-null, so a failure shows through hasError rather than
     * through a null result.
     */
    @Keep
    data class FetchCallResult(
        val result: ArrayList<OldCallCheckResult>?,
        val hasError: Boolean
    )


    @Keep
    data class CallLimitResult(
        val costType: Int,
        val limit: Int
    )
}

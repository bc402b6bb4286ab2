/*
 * Sends call-signalling and call-history requests to a remote service and hands the answers back
 * to the rest of the app. initCallEngine builds the ICallApi, and every later method dereferences
 * it with !!, so it must run first. Each request method logs, subscribes to the matching ICallApi
 * stream and copies the emitted value into a local variable, which is then returned. That value
 * reflects the response only if the stream delivers inside subscribe; otherwise the method returns
 * its starting null or false. Failures go through errorHandle, together with whatever handler
 * setErrorHandler last stored.
 */
package com.evrebex.captain.fenranor.lib.call

import com.evrebex.captain.fenranor.lib.call.model.OldCallCheckResult
import android.annotation.SuppressLint
import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.BaseApi
import com.evrebex.captain.fenranor.lib.call.model.CallCancelList
import com.evrebex.captain.fenranor.lib.call.model.CallCancelResults
import com.evrebex.captain.fenranor.lib.call.model.CallRequest
import com.evrebex.captain.fenranor.lib.call.model.CallRequestResponse
import com.evrebex.captain.fenranor.lib.call.model.CallResponseBody
import com.evrebex.captain.fenranor.lib.call.model.CallResult
import com.evrebex.captain.fenranor.lib.call.model.CancelCallByIdsPayload
import com.evrebex.captain.fenranor.lib.call.model.DtmfPassword
import com.evrebex.captain.fenranor.lib.call.model.SipCallRequest
import com.evrebex.captain.fenranor.lib.call.model.SipCallRequestResponse
import com.evrebex.captain.fenranor.lib.call.network.ICallApi
import com.evrebex.captain.fenranor.lib.errorHandle
import com.evrebex.captain.fenranor.model.meeting.CallDetailInfo
import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord
import com.synevel.logger.AppLogger

class CallEngineImpl : ICallEngine {

    /**
     * Handler passed to errorHandle on every failure; it stays null until setErrorHandler is
     * called, and a later call replaces the earlier handler.
     */
    private var mErrorHandle: ((Int, ApiError) -> Unit)? = null

    companion object {
        private const val TAG = "CallEngineImpl"
    }

    /**
     * 错误回调方法
     */
    override fun setErrorHandler(errorHandle: (Int, ApiError) -> Unit) {
        this.mErrorHandle = errorHandle
    }

    /**
     * 呼叫服务Api
     */
    private var mCallApi: ICallApi? = null

    override fun initCallEngine(baseUrl: String, aliDnsIp: String) {
        // Replaces any earlier API instance, so calling this again points every later request at
        // the new base URL.
        mCallApi = BaseApi(baseUrl, aliDnsIp).create(ICallApi::class.java)
    }

    /**
     * 呼叫申请
     */

    @SuppressLint("CheckResult")
    override fun callRequest(callRequest: CallRequest): CallRequestResponse? {
        AppLogger.infoWithTag(TAG, "callRequest")
        // Stays null unless the success callback runs before the return below.
        var callResponse: CallRequestResponse? = null
        // CheckResult is suppressed because the Disposable from subscribe is never kept, so this
        // request cannot be cancelled from here.
        mCallApi!!.callRequest(callRequest)
            .subscribe({
                AppLogger.infoWithTag(
                    TAG,
                    "callRequest callResponse = $it "
                )
                callResponse = it
            }, {
                AppLogger.debugWithTag(
                    TAG,
                    "callRequest error $it "
                )
                callResponse = null
                // The handler is read at failure time, so a handler set after the request was sent
                // is still used.
                errorHandle(it, mErrorHandle)

            })

        return callResponse
    }

    /**
     * sip callRequest
     */
    @SuppressLint("CheckResult")
    override fun sipCallRequest(
        sessionId: String, callRequest: SipCallRequest, callback: (Int, String) -> Unit,
    ): CallRequestResponse? {
        AppLogger.infoWithTag(TAG, "sipCallRequest")
        var callRequestResponse: CallRequestResponse? = null;
        mCallApi!!.sipCallRequest(sessionId, callRequest)
            .subscribe({
                AppLogger.infoWithTag(TAG, "sipCallRequest callResponse = $it")
                // Only the invite results carry data here; roomCode, type and fromId are filled
                // with empty strings so the SIP reply fits the shape of an ordinary call response.
                callRequestResponse = CallRequestResponse(
                    roomCode = "",
                    type = "",
                    fromId = "",
                    callResults = it.inviteResults.map {
                        // Each invite's callId becomes the call id and its id becomes toId; for
                        // example, an invite with id "a" and callId "c1" maps to CallResult(id =
                        // "c1", toId = "a").
                        CallResult(
                            id = it.callId, toId = it.id, isBusy = it.isBusy
                        )
                    }.toTypedArray()
                )
            }, {
                AppLogger.debugWithTag(TAG, "sipCallRequest error $it")
                callRequestResponse = null
                // The caller's callback receives only the error code; the message from errorHandle
                // is dropped and an empty string is sent instead.
                errorHandle(it, mErrorHandle, { code, msg ->
                    callback(code, "")
                })
            })
        return callRequestResponse
    }

    /**
     *  DTMF proxy request
     */
    @SuppressLint("CheckResult")
    override fun dtmfProxyRequest(
        sessionId: String, dtmfPassword: DtmfPassword, uid: String, callback: (Int, String) -> Unit,
    ): Boolean {
        // Becomes true only when the success callback runs before the return; the callback
        // argument is used only on failure.
        var isSuccess = false
        AppLogger.infoWithTag(TAG, "dtmfProxyRequest")
        mCallApi!!.dtmfProxyRequest(sessionId, dtmfPassword, uid)
            .subscribe({
                isSuccess = true
                AppLogger.infoWithTag(TAG, "success")
            }, {
                AppLogger.debugWithTag(TAG, "error $it")
                errorHandle(it, mErrorHandle, { code, msg ->
                    callback(code, "")
                })
            })
        return isSuccess
    }

    /**
     * 主动获取设备的呼叫状态
     */

    @SuppressLint("CheckResult")
    override fun fetchCallState(): ICallEngine.FetchCallResult {
        AppLogger.infoWithTag(TAG, "fetchCallState")
        var callState: ArrayList<OldCallCheckResult>? = null
        // Lets callers tell a failed fetch from an empty result, because callState is null in both
        // cases.
        var hasError = false
        mCallApi!!.fetchCallState()
            .subscribe({
                AppLogger.infoWithTag(
                    TAG,
                    "fetchCallState = $it "
                )
                callState = it
            }, {
                AppLogger.debugWithTag(
                    TAG,
                    "fetchCallState error $it "
                )
                callState = null
                hasError = true
                errorHandle(it, mErrorHandle)
            })

        // Both fields are read after subscribe returns, so a reply that arrives later gives (null,
        // false).
        return ICallEngine.FetchCallResult(
            callState,
            hasError
        )
    }

    /**
     * 取消呼叫申请
     */

    @SuppressLint("CheckResult")
    override fun cancelCallRequest(callIds: CallCancelList): CallCancelResults? {
        AppLogger.infoWithTag(TAG, "cancelCallRequest callIds: $callIds")
        var callCancelResults: CallCancelResults? = null
        // The returned results are whatever the service reports for the given ids; nothing is
        // checked locally.
        mCallApi!!.cancelCallRequest(callIds)
            .subscribe({
                AppLogger.infoWithTag(
                    TAG,
                    "cancelCallRequest result = $it "
                )
                callCancelResults = it

            }, {

                AppLogger.debugWithTag(
                    TAG,
                    "cancelCallRequest error $it "
                )
                callCancelResults = null
                errorHandle(it, mErrorHandle)
            })

        return callCancelResults

    }

    /**
     * 取消呼叫申请
     */
    @SuppressLint("CheckResult")
    override fun cancelCallRequestByIds(
        endpointId: String, cancelCallByIdsPayload: CancelCallByIdsPayload,
    ) {
        AppLogger.infoWithTag(
            TAG,
            "cancelCallRequestByIds endpointId: $endpointId ids: $cancelCallByIdsPayload"
        )
        // Returns nothing, so success is only logged and failure is visible only through the error
        // handler.
        mCallApi!!.cancelCallRequestByIds(endpointId, cancelCallByIdsPayload)
            .subscribe({
                AppLogger.infoWithTag(
                    TAG,
                    "cancelCallRequestByIds success "
                )

            }, {

                AppLogger.debugWithTag(
                    TAG,
                    "cancelCallRequestByIds error $it "
                )
                errorHandle(it, mErrorHandle)
            })
    }

    /**
     * 应答呼叫申请
     */
    @SuppressLint("CheckResult")
    override fun callResponse(id: String, resp: Int, callback: (Boolean) -> Unit) {
        AppLogger.infoWithTag(TAG, "callResponse id:$id, resp:$resp")
        // The Int answer is wrapped in a CallResponseBody before it is sent.
        mCallApi!!.callResponse(id, CallResponseBody(resp = resp))
            .subscribe({
                AppLogger.infoWithTag(
                    TAG,
                    "call response ok"
                )
                // Unlike most methods here, the outcome reaches the caller through the callback,
                // so it arrives even if the reply comes after this method returns.
                callback(true)
            }, {
                AppLogger.debugWithTag(
                    TAG,
                    "callResponse error $it "
                )
                // The shared handler runs before callback(false), so the caller sees the error
                // report first.
                errorHandle(it, mErrorHandle)
                callback(false)

            })
    }

    /**
     *  获取呼叫记录信息
     */
    @SuppressLint("CheckResult")
    override fun getCallDetailInfoByNumber(number: String): CallDetailInfo? {
        AppLogger.infoWithTag(TAG, "getCallDetailInfoByNumber number: $number")
        var callDeviceInfo: CallDetailInfo? = null
        // The number is passed unchanged as the lookup key.
        mCallApi!!.getCallDetailInfoByNumber(number)
            .subscribe({
                AppLogger.verboseWithTag(
                    TAG,
                    "getCallDetailInfoByNumber result = $it"
                )
                callDeviceInfo = it

            }, {

                AppLogger.debugWithTag(
                    TAG,
                    "getCallDetailInfoByNumber error $it "
                )
                callDeviceInfo = null
                errorHandle(it, mErrorHandle)

            })
        return callDeviceInfo
    }

    /**
     *  获取 call 历史记录
     */
    @SuppressLint("CheckResult")
    override fun getCallHistoryRecords(): ArrayList<CallHistoryRecord>? {
        AppLogger.infoWithTag(TAG, "getCallHistoryRecords ")
        var callHistory: ArrayList<CallHistoryRecord>? = null
        // Sends 1 together with BenefitCostType.PAID (value 2) as the two query arguments.
        mCallApi!!.getCallHistoryRecord(1, BenefitCostType.PAID)
            .subscribe({
                AppLogger.verboseWithTag(
                    TAG,
                    "getCallHistoryRecords result = $it"
                )
                callHistory = it

            }, {

                AppLogger.debugWithTag(
                    TAG,
                    "getCallHistoryRecords error $it "
                )
                callHistory = null
                errorHandle(it, mErrorHandle)
            })
        return callHistory
    }

    /**
     *  获取 sip call 历史记录列表
     */
    @SuppressLint("CheckResult")
    override fun getSipCallHistoryRecords(): ArrayList<CallHistoryRecord>? {
        AppLogger.infoWithTag(TAG, "getSipCallHistoryRecords")
        var sipCallHistory: ArrayList<CallHistoryRecord>? = null
        // Uses the same endpoint as getCallHistoryRecords but passes 3 and no cost type.
        mCallApi!!.getCallHistoryRecord(3)
            .subscribe({
                AppLogger.verboseWithTag(
                    TAG,
                    "getSipCallHistoryRecords result = $it"
                )
                sipCallHistory = it

            }, {

                AppLogger.debugWithTag(
                    TAG,
                    "getSipCallHistoryRecords error $it"
                )
                sipCallHistory = null
                errorHandle(it, mErrorHandle)
            })
        return sipCallHistory
    }

    /**
     *  获取呼叫时长
     */
    @SuppressLint("CheckResult")
    override fun getCallLimit(meetingId: String): ICallEngine.CallLimitResult? {
        AppLogger.infoWithTag(TAG, "getCallLimit")
        var setting: ICallEngine.CallLimitResult? = null
        // The emitted object is returned as it is, so the ICallApi call must already produce
        // ICallEngine.CallLimitResult.
        mCallApi!!.getCallLimit(meetingId)
            .subscribe({
                AppLogger.verboseWithTag(
                    TAG,
                    "getCallLimit result = $it"
                )
                setting = it

            }, {

                AppLogger.debugWithTag(
                    TAG,
                    "getCallLimit error $it "
                )
                setting = null
                errorHandle(it, mErrorHandle)

            })
        // Null means either failure, already reported through errorHandle, or no reply before
        // subscribe returned.
        return setting
    }


}

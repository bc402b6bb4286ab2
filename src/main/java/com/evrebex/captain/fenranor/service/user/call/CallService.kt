/*
 * Coordinates outgoing, incoming and SIP calls by sending requests through the call engine on the
 * worker thread and keeping the contacts store's call records in step with the replies. Replies
 * pass through handleCallResponse, which copies server call ids into the records and starts a
 * 65-second timeout timer for each call that is ringing. Those timers live both in a
 * CompositeDisposable and in a map keyed by call id, and both are guarded by synchronized(this).
 * onResumed must run before timers are tracked, because onPaused nulls the composite. Fetch
 * methods report progress through NetworkState fields on the call info object.
 */
package com.evrebex.captain.fenranor.service.user.call

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.call.model.CallCancelList
import com.evrebex.captain.fenranor.lib.call.model.CallId
import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo
import com.evrebex.captain.fenranor.lib.call.model.CallRequest
import com.evrebex.captain.fenranor.lib.call.model.CallRequestResponse
import com.evrebex.captain.fenranor.lib.call.model.CallResponseType
import com.evrebex.captain.fenranor.lib.call.model.CancelCallByIdsPayload
import com.evrebex.captain.fenranor.lib.call.model.DtmfPassword
import com.evrebex.captain.fenranor.lib.call.model.OldCallCheckResult
import com.evrebex.captain.fenranor.lib.call.model.SipCallRequest
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.call.CallInfo
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * @Description 呼叫
 */

class CallService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mUserInfo: UserInfo,
    private val mCallEngine: ICallEngine,
    private val mContactsInfo: ContactsInfo,
    private val mCallInfo: CallInfo,
    private val mAlertInfo: AlertInfo,
    private val mTempPersistent: TempPersistent,
    private val mAppContext: Context
) : ICallService,
    ReactiveService(serviceThread, workerThread) {

    /**
     * Maps a server call id to its timeout timer, so that one call's timer can be found and
     * cancelled by removeCallTimer or cancelSingleRequest.
     */
    var mCallDisposableMap = HashMap<String, Disposable>()
    /**
     * Holds every live timeout timer so that a pause or clear can dispose them together; it is
     * null between onPaused and the next onResumed, so timers created then are not added to it.
     */
    var mCallDisposable: CompositeDisposable? = null

    companion object {
        private const val TAG = "CallService"
    }
    override fun onPaused(exitCode: Int) {
        AppLogger.infoWithTag(TAG, "CallService onPaused $exitCode")
        // Locked on the service because handleCallResponse and the cancel paths touch the same
        // fields from other threads.
        synchronized(this) {
            mCallDisposable?.dispose()
            mCallDisposable = null
        }
    }

    override fun onResumed() {
        AppLogger.infoWithTag(TAG, "CallService onResumed")
        synchronized(this) {
            // Any leftover composite is disposed before it is replaced, so timers from before the
            // pause cannot fire and mark calls TIMEOUT.
            mCallDisposable?.dispose()
            mCallDisposable = CompositeDisposable()
        }
        // The call limit is fetched again on each resume, and the result reaches the call info
        // only if the engine returns one.
        getCallLimit()
    }

    /**
     * 发起呼叫
     */
    override fun callRequest(
        meetingId: String
    ) {
        AppLogger.infoWithTag(TAG, "callRequest meetingId: $meetingId call size: ${mContactsInfo.callRecords.size}")
        // Every record already stored in the contacts store is called, not only new ones; with no
        // records nothing is sent.
        val needToRequest = mContactsInfo.callRecords
        if (needToRequest.isNotEmpty()) {
            runOnWorkerThread {
                val callMembers = java.util.ArrayList<CallMemberInfo>()
                for (member in needToRequest.values) {
                    // A null user name is sent as an empty string.
                    callMembers.add(CallMemberInfo(member.toId, member.toUserName ?: "", member.toUserAvatar))
                }
                callRequestInternal(meetingId, callMembers)
            }
        }
    }

    override fun sipCallRequestAll(
        sipCalls: List<CallId>,
        sessionId: String,
        isHistory: Boolean
    ) {
        runOnWorkerThread {
            sipCalls.forEach {
                // The part after the first '&' becomes the display address, so "a&b" gives "b";
                // with no '&' indexOf returns -1 and the whole id is kept.
                val splitIndex = it.id.indexOf('&')
                val address = it.id.substring(splitIndex + 1)
                val record = CallRecord(
                    "",
                    mUserInfo.userId,
                    it.id,
                    address,
                    "",
                    mUserInfo.name,
                    CallRecord.CallState.CALLING.state,
                    false,
                    System.currentTimeMillis().toInt()
                )
                // Records are added before the request so that handleCallResponse can match the
                // engine's results against them.
                mContactsInfo.addCallRecord(record)
            }
            callSipRequestInternal(
                sessionId,
                java.util.ArrayList(sipCalls),
                isHistory
            )
        }
    }

    override fun sipCallRequest(
        sipCall: CallId,
        sessionId: String,
        isHistory: Boolean
    ) {
        // A single call goes through the batch path, so it gets the same record creation and
        // statistics.
        sipCallRequestAll(arrayListOf(sipCall), sessionId, isHistory)
    }

    /**
     * dtmf请求
     */
    override fun dtmfProxyRequest(sessionId: String, password: String, selfEndpointId: String) {
        AppLogger.infoWithTag(TAG, "dtmfProxyRequest")
        runOnWorkerThread {
            val dtmfPassword = DtmfPassword(password)
            mCallEngine.dtmfProxyRequest(sessionId, dtmfPassword, selfEndpointId) { errCode, _ ->
                if (!(errCode == 404111007 ||
                        errCode == 403111063)) {
                    CustomToast.showWithIcon(mAppContext, mAppContext.getString(R.string.text_request_timeout))
                }
            }
        }
    }

    private fun callSipRequestInternal(
        endpointId: String,
        sipCalls: java.util.ArrayList<CallId>,
        isHistory: Boolean
    ) {
        val sipCallRequest = SipCallRequest(mUserInfo.name, "", "", sipCalls)
        // Each time the engine invokes this callback, the records for every SIP call in the batch
        // are removed, whatever the code is; only the two codes below also raise a dialog.
        val resp = mCallEngine.sipCallRequest(endpointId, sipCallRequest) { errCode, _ ->
            var tips = ""
            when (errCode) {
                403111055 -> tips = mAppContext.getString(R.string.tip_sip_endpoint_full)
                403111057 -> tips = mAppContext.getString(R.string.tip_benefit_num_full)
            }
            if (tips.isNotEmpty()) {
                showErrorDialog(tips)
            }

            // 移除对应呼叫记录
            for (it in sipCalls) {
                mContactsInfo.removeCallRecordByToId(it.id, false)
            }
        }
        // Success statistics are posted only when the engine returns a response, and the event
        // name depends on whether the call started from history.
        if (resp != null) {
            if (isHistory) {
                StatisticsSDKProxy.postEvent("mh_inMeeting_sipInviteEntrance_startRecord_success")
            } else {
                StatisticsSDKProxy.postEvent("mh_inMeeting_sipInviteEntrance_startCall_success")
            }
        }
        handleCallResponse(resp)
    }

    private fun callRequestInternal(
        meetingId: String,
        callMembers: java.util.ArrayList<CallMemberInfo>
    ) {
        // The caller name falls back to the user's own name when the call user is missing or has
        // an empty name; a null avatar becomes an empty string.
        val callName = if (mContactsInfo.mCallUser?.name.isNullOrEmpty()) {
            mUserInfo.name
        } else {
            mContactsInfo.mCallUser?.name ?: ""
        }
        val callAvatar = if (mContactsInfo.mCallUser?.avatar == null) {
            ""
        } else {
            mContactsInfo.mCallUser?.avatar ?: ""
        }

        val callRequest = CallRequest(
            meetingId,
            "teams.meeting.roomcode",
            "",
            callName,
            callAvatar,
            callMembers.toTypedArray(),
            2
        )
        // Runs on the worker thread that the public callers set up, and the reply is handled on
        // that same thread.
        val resp = mCallEngine.callRequest(callRequest)
        handleCallResponse(resp)
    }

    private fun handleCallResponse(resp: CallRequestResponse?) {
        // Records are keyed by target id, so results whose toId has no local record are skipped; a
        // null response or a null result list changes nothing.
        val outMembers = mContactsInfo.callRecords
        resp?.callResults?.let {
            for (result in it) {
                val target = outMembers[result.toId]
                if (target != null) {
                    // The server-assigned id is written into the record so that later cancels and
                    // timer removals can refer to the call by that id.
                    target.id = result.id
                    if (result.isBusy) {
                        mContactsInfo.callRecords[result.toId]?.let {
                            CustomToast.show(mAppContext, mAppContext.getString(R.string.call_user_busy, it.toUserName))
                        }
                        mContactsInfo.changeCallState(result.id, result.toId, CallRecord.CallState.BUSY)
                    } else {
                        mContactsInfo.changeCallState(result.id, result.toId, CallRecord.CallState.CALLING)
                        // If nothing cancels the call first, it is marked TIMEOUT 65 seconds after
                        // the request, on the main thread.
                        val disposable = Observable.timer(65, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // 超时改变状态
                                    AppLogger.infoWithTag(TAG, "call 65s timeout change call state to timeout id= ${result.id} ")
                                    mContactsInfo.changeCallState(
                                        result.id,
                                        result.toId,
                                        CallRecord.CallState.TIMEOUT
                                    )
                                },
                                {
                                    AppLogger.debugWithTag(TAG, it.toString())
                                }
                            )
                        AppLogger.infoWithTag(TAG, "add 65s delay change to timeout id = ${result.id}")
                        // The timer goes into both containers: the map allows it to be cancelled
                        // singly, and the composite allows bulk disposal. A repeated call id
                        // replaces the map entry but the composite keeps the older timer too.
                        synchronized(this) {
                            mCallDisposable?.add(disposable)
                            mCallDisposableMap[result.id] = disposable
                        }
                    }
                }
            }
        }
    }

    override fun callResponse(callId: String, resp: Int) {
        runOnWorkerThread {
            // The callback flag is the engine's success result; only a successful ACCEPT with a
            // room code leads to joining a meeting.
            mCallEngine.callResponse(callId, resp) {
                if (it) {
                    if (resp == CallResponseType.ACCEPT.value) {
                        val roomCode = mContactsInfo.activeRoomCode
                        // 有入会识别码时加入会议
                        if (!roomCode.isNullOrEmpty()) {
                            // A disconnected session is prepared for rejoining first, so the join
                            // below is not tried on a dead connection.
                            if (DaggerGraph.user!!.userInfo.isDisconnected) {
                                DaggerGraph.user!!.meetingControlService.handleDisconnectForRejoin()
                            }
                            // The mute flags are the inverse of the stored default audio and video
                            // options, and the password is empty.
                            DaggerGraph.user!!.meetingControlService.join(roomCode,
                                muteVideo = !mTempPersistent.videoDefaultOptionEnable,
                                muteAudio = !mTempPersistent.audioDefaultOptionEnable,
                                password = "")
                        }
                    }
                } else {
                    CustomToast.showWithIcon(mAppContext, mAppContext.getString(R.string.text_net_error))
                }
                AppLogger.infoWithTag(TAG, "callResponse and clearActiveCallRecord")
                // The active call record is cleared on both success and failure, so a failed reply
                // is not retried from this record.
                mContactsInfo.clearActiveCallRecord()
            }
        }
    }

    override fun clearCallData() {
        AppLogger.infoWithTag(TAG, "clear all call data ")
        val callCancelList: MutableList<String> = mutableListOf()
        // When there is no meeting, the count defaults to 1, so calls are still cancelled; only an
        // empty member list skips cancelling.
        val members = DaggerGraph.meeting?.meetingInfo?.memberList?.size ?: 1
        if (members < 1) {
            // 无成员，无需取消
        } else {
            // 取消所有仍在呼叫中的呼叫
            for (member in mContactsInfo.callRecords.values) {
                // Only calls still ringing are cancelled on the server; BUSY, TIMEOUT and other
                // states are just dropped locally.
                if (member.state == CallRecord.CallState.CALLING) {
                    callCancelList.add(member.id)
                }
            }
        }
        // The cancel list is built on the calling thread before the records are cleared below, so
        // the worker still gets the ids.
        if (callCancelList.isNotEmpty()) {
            runOnWorkerThread {
                mCallEngine.cancelCallRequest(CallCancelList(callCancelList.toTypedArray()))
            }
        }

        // 清理本地呼叫记录
        mContactsInfo.clearCallRecords()

        synchronized(this) {
            mCallDisposableMap.clear()

            // Disposing and replacing the composite stops every pending timeout timer at once.
            mCallDisposable?.dispose()
            mCallDisposable = CompositeDisposable()
        }
    }

    override fun cancelSingleRequest(callId: String) {
        AppLogger.infoWithTag(TAG, "cancelSingleRequest callId = $callId")
        runOnWorkerThread {
            mCallEngine.cancelCallRequest(CallCancelList(arrayOf(callId)))
            // The record is found by server call id, since the store is keyed by target id; only
            // the first match is removed.
            val toId = mContactsInfo.callRecords.values.filter {
                it.id == callId
            }
            if (toId.isNotEmpty()) {
                mContactsInfo.removeCallRecordByToId(toId[0].toId, false)
            }
            synchronized(this@CallService) {
                // This locks on the service itself, the same lock the other methods use.
                // CompositeDisposable.remove also disposes the timer, so the call is not later
                // marked TIMEOUT.
                mCallDisposableMap.remove(callId)?.let {
                    mCallDisposable?.remove(it)
                }
            }
        }
    }

    override fun cancelRequestByIds(endpointId: String, sessionId: String, ids: Array<String>) {
        val cancelCallByIdsPayload = CancelCallByIdsPayload(ids, sessionId)
        AppLogger.infoWithTag(TAG, "cancelRequestByIds endpointId = $endpointId cancelCallByIdsPayload: $cancelCallByIdsPayload")
        runOnWorkerThread {
            // Only the engine request is sent here; the local records and timers are left as they
            // are.
            mCallEngine.cancelCallRequestByIds(endpointId, cancelCallByIdsPayload)
        }
    }

    override fun addCallRequest(addCalls: List<CallMemberInfo>, meetingId: String) {
        AppLogger.verboseWithTag(TAG, "addCallRequest size: ${addCalls.size}")
        runOnWorkerThread {
            val callMembers = java.util.ArrayList<CallMemberInfo>()
            for (member in addCalls) {
                // Each member first gets a local CALLING record, so the response handler can match
                // it by target id.
                val item = CallRecord(
                    "",
                    mUserInfo.userId,
                    member.toId,
                    member.toName,
                    member.avatar,
                    mUserInfo.name,
                    CallRecord.CallState.CALLING.state,
                    false,
                    System.currentTimeMillis().toInt()
                )
                mContactsInfo.addCallRecord(item)
                callMembers.add(member)
            }
            callRequestInternal(meetingId, callMembers)
        }
    }

    override fun checkCallState(callback: (callInfo: OldCallCheckResult?, isOuterCall: Boolean) -> Unit) {
        // This runs synchronously on the caller's thread.
        val (callList, isOuterCall) = mCallEngine.fetchCallState()
        if (callList.isNullOrEmpty()) {
            callback.invoke(null, isOuterCall)
        } else {
            // Only the first reported call is looked at. When it targets someone else, the
            // callback is not invoked at all.
            val call = callList[0]
            if (call.toId == mUserInfo.userId) {
                callback.invoke(call, isOuterCall)
            }
        }
    }

    override fun removeCallTimer(callId: String) {
        synchronized(this) {
            // An unknown id does nothing. When the composite is null, the map entry is still
            // dropped.
            mCallDisposableMap.remove(callId)?.let {
                mCallDisposable?.remove(it)
            }
        }
    }

    override fun fetchCallDetailInfoByNumber(number: String) {
        AppLogger.infoWithTag(TAG, "fetchCallDetailInfoByNumber number: $number")
        runOnWorkerThread {
            // The state moves to PROCESSING first, and the data is stored before the final state,
            // so observers of the state see the data it refers to.
            mCallInfo.fetchCallDetailInfoState = NetworkState.PROCESSING
            val result = mCallEngine.getCallDetailInfoByNumber(number)
            if (result != null) {
                mCallInfo.callDetailInfo = result
                mCallInfo.fetchCallDetailInfoState = NetworkState.SUCCESS
            } else {
                // A failed lookup clears any earlier detail so that stale data is not shown with
                // FAILED.
                mCallInfo.callDetailInfo = null
                mCallInfo.fetchCallDetailInfoState = NetworkState.FAILED
            }
        }
    }

    override fun getCallHistoryRecords() {
        AppLogger.infoWithTag(TAG, "getCallHistoryRecords")
        runOnWorkerThread {
            mCallInfo.fetchCallHistoryState = NetworkState.PROCESSING
            val result = mCallEngine.getCallHistoryRecords()
            if (result != null) {
                mCallInfo.callHistoryRecords = result
                mCallInfo.fetchCallHistoryState = NetworkState.SUCCESS
            } else {
                // On failure the history is replaced with an empty list, not left as it was.
                mCallInfo.callHistoryRecords = ArrayList()
                mCallInfo.fetchCallHistoryState = NetworkState.FAILED
            }
        }
    }

    override fun getSipCallHistoryRecords() {
        AppLogger.infoWithTag(TAG, "getSipCallHistoryRecords")
        runOnWorkerThread {
            mCallInfo.fetchSipCallHistoryState = NetworkState.PROCESSING
            val result = mCallEngine.getSipCallHistoryRecords()
            if (result != null) {
                mCallInfo.sipCallHistoryRecords = result
                mCallInfo.fetchSipCallHistoryState = NetworkState.SUCCESS
            } else {
                // Like the plain call history, a failed fetch leaves an empty list with the FAILED
                // state.
                mCallInfo.sipCallHistoryRecords = ArrayList()
                mCallInfo.fetchSipCallHistoryState = NetworkState.FAILED
            }
        }
    }

    private fun showErrorDialog(msg: String) {
        // Posted to the main thread because it is called from the engine callback, which may run
        // off the UI thread.
        AndroidSchedulers.mainThread().scheduleDirect {
            val alert = AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withTitle(mAppContext.getString(R.string.text_tip))
                .withSubContent(msg)
                .withCancelBtnContent(mAppContext.getString(R.string.text_known))
                .setFocusRight(false)
            mAlertInfo.addAlert(alert)
        }
    }

    override fun getCallLimit(meetingId: String) {
        AppLogger.infoWithTag(TAG, "getCallLimit")
        runOnWorkerThread {
            val result = mCallEngine.getCallLimit(meetingId)
            // A null result keeps the previously stored limit.
            if (result != null) {
                mCallInfo.setCallLimit(result)
            }
        }
    }
}

/*
 * Turns call request and call response events from the SOCKET_TYPE socket into changes on
 * ContactsInfo call records, and clears the matching call timer in ICallService. Live requests,
 * live responses and the check run on every connect all read and overwrite the same last-id and
 * last-type fields, so a repeated message is dropped. Requests and responses keep separate last
 * types but share one last call id. On connect, ICallService.checkCallState reports any pending
 * call, and handleManualCheck applies the same duplicate filter to it.
 */
package com.evrebex.captain.fenranor.service.user.call

import com.evrebex.captain.fenranor.lib.call.model.BusyReason
import com.evrebex.captain.fenranor.lib.call.model.CallCheckResult
import com.evrebex.captain.fenranor.lib.call.model.CallResponseType
import com.evrebex.captain.fenranor.lib.call.model.CallSocketResponse
import com.evrebex.captain.fenranor.lib.call.model.OldCallCheckResult
import com.evrebex.captain.fenranor.model.app.BackdoorEnable
import com.evrebex.captain.fenranor.model.config.ConfigModel
import com.evrebex.captain.fenranor.model.config.ServerConfig
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.BaseSocketEventService
import com.evrebex.captain.fenranor.service.SocketEvent
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * 呼叫相关的 socket 服务
 * 处理呼叫请求
 */
class CallSocketService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mUserInfo: UserInfo,
    @BackdoorEnable private val mBackdoorEnable: Boolean,
    @ServerConfig private val mConfig: ConfigModel,
    private val mCallService: ICallService,
    private val mContactsInfo: ContactsInfo,
    mServerInfo: ServerInfo
) :
    BaseSocketEventService(serviceThread, workerThread, mUserInfo, mServerInfo) {

    /** 用于过滤重复的呼叫请求和返回 */
    private var mLastCallId = ""
    /**
     * Requests and responses keep separate last types, but any message of either kind overwrites
     * mLastCallId.
     */
    private var mLastRequestType = 0
    private var mLastResponseType = 0

    override fun onSocketConnected() {
        // 断网重连后，要检查当前是否有呼叫请求
        mCallService.checkCallState { call: OldCallCheckResult?, b: Boolean ->
            handleManualCheck(call)
        }
    }

    override fun onSocketEvents(): List<SocketEvent> {
        val eventList = ArrayList<SocketEvent>()
        eventList.add(SocketEvent(MSG_CALL_REQUEST) {
            this@CallSocketService.handleCallRequest(it.toString())
        })
        eventList.add(SocketEvent(MSG_CALL_RESPONSE) {
            this@CallSocketService.handleCallResponse(it.toString())
        })
        return eventList
    }


    override fun isStartSocketIOWhenResumed(): Boolean {
        // 订阅服务一直开启
        return true
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun getSocketType(): String {
        return SOCKET_TYPE
    }

    /**
     * 处理呼叫请求
     * 要校验会议状态、重复数据
     */
    private fun handleCallRequest(data: String) {
        // 会议中且连接正常时不处理新的呼叫请求
        if (mUserInfo.isInMeeting && !mUserInfo.isDisconnected) {
            // The request is dropped, not queued, and the duplicate fields stay unchanged, so the
            // same request can still be handled later.
            return
        }
        try {
            val callCheckResult = Gson().fromJson(data, CallCheckResult::class.java)

            // 重复判断，过滤
            if (callCheckResult.requestType == null || (callCheckResult.id == mLastCallId && callCheckResult.requestType == mLastRequestType)) {
                // 类型为空或与上一次请求一致时忽略
                AppLogger.infoWithTag(TAG, "call request ignored")
                // For example, a second request with id "a" and type 1 is ignored, but type 2 for
                // "a" still passes because its type is different.
                return
            }
            mLastCallId = callCheckResult.id
            // The null check above makes this non-null.
            mLastRequestType = callCheckResult.requestType!!
            AppLogger.info("call request type : ${callCheckResult.requestType} " +
                "autoAccept: ${callCheckResult.autoAccept}")
            // Request types other than 1 and 2 only update the duplicate fields and change no
            // record.
            when (callCheckResult.requestType) {
                // 有新的呼叫
                1 -> mContactsInfo.receiveCallRecord(
                    CallRecord(
                        callCheckResult.id, callCheckResult.from.id,
                        callCheckResult.target.id, mUserInfo.name, callCheckResult.from.avatar,
                        callCheckResult.from.name, CallRecord.CallState.CALLING.state,
                        callCheckResult.autoAccept ?: false,
                        System.currentTimeMillis().toInt()
                    ), callCheckResult.sessionCode
                )

                2 -> {
                    AppLogger.infoWithTag(TAG, "requestType = 2 and clearActiveCallRecord")
                    // Type 2 clears the active record without checking whether its id matches the
                    // request id.
                    mContactsInfo.clearActiveCallRecord()
                }
            }
        } catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "parse error for $data")
            CrashReportUtil.generateCustomLog(e)
        }
    }

    /**
     * 处理呼叫返回
     * 要校验重复情况
     */
    private fun handleCallResponse(data: String) {
        try {
            val callSocketResponse = Gson().fromJson(data, CallSocketResponse::class.java)
            AppLogger.infoWithTag(TAG, "handle call response = $callSocketResponse")
            // The timer is removed before the duplicate check, so a repeated response still clears
            // it.
            mCallService.removeCallTimer(callSocketResponse.id)

            // A response is skipped only when both its id and its type match the last ones stored;
            // for example, a second identical ACCEPT for call "a" is ignored.
            if (callSocketResponse.id == mLastCallId && callSocketResponse.responseType == mLastResponseType) {
                // 如果回复与上一次回复一致，忽略
                AppLogger.infoWithTag(TAG, "response is ignored")
                return
            }
            mLastCallId = callSocketResponse.id
            mLastResponseType = callSocketResponse.responseType
            when (callSocketResponse.responseType) {
                // 忙碌
                CallResponseType.BUSY.value -> {
                    // Example: a BUSY response with reason TIMEOUT marks the call as TIMEOUT. Any
                    // other reason gives BUSY when target.type is "3" and REJECT otherwise.
                    if (callSocketResponse.context.reason != BusyReason.TIMEOUT.value) {
                        // 目标类型为 3 时标记为忙碌，否则为拒绝
                        if (callSocketResponse.target.type == "3") {
                            mContactsInfo.changeCallState(
                                callSocketResponse.id,
                                callSocketResponse.target.id,
                                CallRecord.CallState.BUSY
                            )
                        } else {
                            mContactsInfo.changeCallState(
                                callSocketResponse.id,
                                callSocketResponse.target.id,
                                CallRecord.CallState.REJECT
                            )
                        }
                    } else {
                        mContactsInfo.changeCallState(
                            callSocketResponse.id,
                            callSocketResponse.target.id,
                            CallRecord.CallState.TIMEOUT
                        )
                    }
                }
                CallResponseType.NUM_LIMIT.value -> {
                    // NUM_LIMIT and CANCEL are handled the same way: the record for the target id
                    // is removed at once with the flag set to false.
                    mContactsInfo.removeCallRecordByToId(callSocketResponse.target.id, false)
                }

                // 取消请求
                CallResponseType.CANCEL.value -> {
                    mContactsInfo.removeCallRecordByToId(callSocketResponse.target.id, false)
                }
                // 接听请求
                CallResponseType.ACCEPT.value -> {
                    // 目标类型为 3 时立即移除记录，否则延迟移除
                    if (callSocketResponse.target.type == "3") {
                        mContactsInfo.removeCallRecordByToId(callSocketResponse.target.id, true)
                    } else {
                        // For other target types the record stays for 8000 ms, and is then removed
                        // with the flag set to false rather than true.
                        mContactsInfo.removeCallRecordByToIdAtDelay(callSocketResponse.target.id, false, 8000L)
                    }
                }
                // 连接中
                CallResponseType.CONNECTING.value -> {
                }
            }
        } catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "parse error for $data")
            CrashReportUtil.generateCustomLog(e)
        }
    }

    /**
     * 处理手动检测结果
     */
    private fun handleManualCheck(callCheckResult: OldCallCheckResult?) {
        // A null result means there is nothing to restore, so no field or record changes.
        callCheckResult?.let {
            // 重复判断，过滤
            if (callCheckResult.id == mLastCallId && callCheckResult.requestType == mLastRequestType) {
                AppLogger.infoWithTag(TAG, "manual check ignored")
                return
            }
            mLastCallId = callCheckResult.id
            // A missing requestType is stored as 0, which a later live request of type 1 or 2
            // never matches.
            mLastRequestType = callCheckResult.requestType ?: 0
            AppLogger.infoWithTag(TAG, "manual check: $callCheckResult")
            // 1 代表呼叫
            if (callCheckResult.requestType?:0 == 1) {
                // Only type 1 creates a record here; unlike the live path, type 2 does not clear
                // the active record.
                mContactsInfo.receiveCallRecord(
                    CallRecord(
                        callCheckResult.id, callCheckResult.fromId,
                        callCheckResult.toId, mUserInfo.name, callCheckResult.fromHeadImage,
                        callCheckResult.fromName, CallRecord.CallState.CALLING.state,
                        callCheckResult.autoAccept ?: false,
                        System.currentTimeMillis().toInt()
                    ), callCheckResult.roomCode
                )
            }

        }
    }

    companion object {
        private const val TAG = "CallSocketService"

        /**
         * The socket type and both event names have to match exactly the ones the server uses, or
         * no handler is called.
         */
        private const val SOCKET_TYPE = "meeting_call_v2"
        private const val MSG_CALL_REQUEST = "meeting.call.call.request"
        private const val MSG_CALL_RESPONSE = "meeting.call.call.response"
    }
}

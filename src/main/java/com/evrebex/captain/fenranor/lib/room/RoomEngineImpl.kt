/*
 * Implements the room engine by sending each meeting request through a network API built by
 * initRoomEngine from a base URL and DNS IP. initRoomEngine must run before any request, because
 * every request method dereferences mRoomApi with !! and throws while it is still null. Most
 * methods subscribe immediately and return what the callbacks captured: the fetched model or null,
 * or an integer error code where 0 means success. Failures go to errorHandle along with whatever
 * handler setErrorHandler stored at the time the error arrives.
 */
package com.evrebex.captain.fenranor.lib.room

import android.annotation.SuppressLint
import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.BaseApi
import com.evrebex.captain.fenranor.lib.call.MeetingBenefitsInfo
import com.evrebex.captain.fenranor.lib.call.model.AggregateRequestBody
import com.evrebex.captain.fenranor.lib.call.model.ChatRoomInfo
import com.evrebex.captain.fenranor.lib.call.model.MeetingAggregateInfo
import com.evrebex.captain.fenranor.lib.errorHandle
import com.evrebex.captain.fenranor.lib.room.network.IRoomApi
import com.evrebex.captain.fenranor.model.meeting.CommitVoteBody
import com.evrebex.captain.fenranor.model.meeting.InviterMemberResult
import com.synevel.logger.AppLogger
import io.reactivex.Observable

class RoomEngineImpl : IRoomEngine {
    /**
     * 房间api
     */
    private var mRoomApi: IRoomApi? = null

    /**
     * Receives an integer code and an ApiError for failed requests; it is null until
     * setErrorHandler runs, and it is read only when an error arrives.
     */
    private var mErrorHandle: ((Int, ApiError) -> Unit)? = null

    companion object {
        private const val TAG = "RoomEngineImpl"
    }

    /**
     * 设置错误处理
     *
     * @param errorHandle 错误处理
     */
    override fun setErrorHandler(errorHandle: (Int, ApiError) -> Unit) {
        mErrorHandle = errorHandle
    }

    /**
     * 初始化房间引擎
     *
     * @param baseUrl 域名
     * @param aliDnsIp dnsIp
     *
     */
    override fun initRoomEngine(baseUrl: String, aliDnsIp: String) {
        // Calling this again replaces the API used by all later requests.
        mRoomApi = BaseApi(baseUrl, aliDnsIp).create(IRoomApi::class.java)
    }

    /**
     * 获取邀请成员
     *
     * @param sessionId 会议session
     * @param uid 用户id
     *
     * @return 邀请成员
     */
    override fun getInviterMembers(sessionId: String, uid: String): Observable<InviterMemberResult> {
        AppLogger.debugWithTag(TAG, "getInviterMembers sessionId: $sessionId uid: $uid")
        // Returned without subscribing, so the caller decides threading and handles errors itself;
        // mErrorHandle is not involved here.
        return mRoomApi!!.getInviterMembers(sessionId, uid)
    }

    /**
     * 获取聊天房间信息
     *
     * @param sessionId 会议session
     * @param uid 用户id
     *
     * @return 聊天房间信息
     */
    @SuppressLint("CheckResult")
    override fun getChatRoomInfo(sessionId: String, uid: String): ChatRoomInfo? {

        AppLogger.debugWithTag(TAG, "getChatRoomInfo uid:$uid")
        // Written only from the subscribe callbacks; the method returns whatever they set before
        // subscribe returned.
        var result: ChatRoomInfo? = null
        mRoomApi!!.getChatRoomId(sessionId, uid)
            .subscribe({
                AppLogger.debugWithTag(TAG, "getChatRoomInfo result: $it")
                result = it
                return@subscribe
            }, { error ->
                AppLogger.errorWithTag(TAG, "getChatRoomInfo error = $error")
                result = null
                // Passes the throwable on with the current handler, so the caller sees only a null
                // return while details go to mErrorHandle.
                errorHandle(error, mErrorHandle)
            })
        // Non-null only if the observable emitted during the subscribe call on this thread; a
        // later emission does not change the returned value.
        return result
    }

    /**
     * 获取会议权益
     *
     * @param sessionId 会议session
     *
     * @return 会议权益
     */
    @SuppressLint("CheckResult")
    override fun getMeetingBenefits(sessionId: String): MeetingBenefitsInfo? {

        AppLogger.debugWithTag(TAG, "getMeetingBenefits")
        var result: MeetingBenefitsInfo? = null
        // Same pattern as getChatRoomInfo: the model on success, null on error or when nothing has
        // been emitted yet.
        mRoomApi!!.getMeetingBenefits(sessionId)
            .subscribe({
                AppLogger.debugWithTag(TAG, "getMeetingBenefits result: $it")
                result = it
                return@subscribe
            }, { error ->
                AppLogger.logWithTag(TAG, "getMeetingBenefits error = $error")
                result = null
                errorHandle(error, mErrorHandle)
            })
        return result
    }

    /**
     * 获取全量会议信息
     *
     * @param sessionId 会议session
     *
     * @return 全量会议信息
     */
    @SuppressLint("CheckResult")
    override fun getMeetingAggregateInfo(sessionId: String): MeetingAggregateInfo? {
        AppLogger.debugWithTag(TAG, "getMeetingAggregateInfo")
        var result: MeetingAggregateInfo? = null
        // The session id is wrapped in a request body rather than passed as a path or query value.
        mRoomApi!!.getMeetingAggregateInfo(
            AggregateRequestBody(sessionId = sessionId)
        )
            .subscribe({
                AppLogger.debugWithTag(TAG, "getMeetingAggregateInfo result: $it")
                result = it
                return@subscribe
            }, { error ->
                AppLogger.logWithTag(TAG, "getMeetingAggregateInfo error = $error")
                result = null
                errorHandle(error, mErrorHandle)
            })
        return result
    }

    /**
     * 签到
     *
     * @param meetingId 会议id
     * @param signId 签到id
     *
     * @return 错误码
     */
    @SuppressLint("CheckResult")
    override fun deviceSign(meetingId: String, signId: String): Int {
        // Stays 0 on success, and also when the error callback has not run by the time subscribe
        // returns.
        var errorCode = 0
        AppLogger.debugWithTag(TAG, "deviceSign meetingId: $meetingId signId: $signId")
        mRoomApi!!.deviceSign(meetingId, signId)
            .subscribe({
                AppLogger.debugWithTag(TAG, "deviceSign success ")
            }, {
                AppLogger.logWithTag(TAG, "deviceSign error: $it")
                // The third argument receives the code from the error; for example, if it reports
                // 5, deviceSign returns 5 instead of 0.
                errorHandle(it, mErrorHandle, { code, _ ->
                    AppLogger.logWithTag(TAG, "deviceSign error code : $code")
                    errorCode = code
                })
            })
        return errorCode
    }

    /**
     * 提交投票
     *
     * @param meetingId 会议id
     * @param voteId 投票id
     * @param voteInfo 投票信息
     *
     * @return 错误码
     */
    @SuppressLint("CheckResult")
    override fun commitVote(meetingId: String, voteId: String, voteInfo: CommitVoteBody): Int {
        // Same error-code scheme as deviceSign: 0 for success, otherwise the code passed back
        // through the errorHandle callback.
        var errorCode = 0
        AppLogger.debugWithTag(TAG, "commitVote meetingId: $meetingId voteId: $voteId")
        mRoomApi!!.commitVote(meetingId, voteId, voteInfo)
            .subscribe({
                AppLogger.debugWithTag(TAG, "commitVote success ")
            }, {
                AppLogger.logWithTag(TAG, "commitVote error: $it")
                errorHandle(it, mErrorHandle, { code, _ ->
                    AppLogger.logWithTag(TAG, "commitVote error code : $code")
                    errorCode = code
                })
            })
        return errorCode
    }
}

package com.evrebex.captain.fenranor.lib.room

import com.evrebex.captain.fenranor.lib.IRequestEngine
import com.evrebex.captain.fenranor.lib.call.MeetingBenefitsInfo
import com.evrebex.captain.fenranor.lib.call.model.ChatRoomInfo
import com.evrebex.captain.fenranor.lib.call.model.MeetingAggregateInfo
import com.evrebex.captain.fenranor.model.meeting.CommitVoteBody
import com.evrebex.captain.fenranor.model.meeting.InviterMemberResult
import io.reactivex.Observable

/**
 * Lookups return null when no value is obtained, and deviceSign and commitVote return an error
 * code. RoomEngineImpl dereferences its api with !!, so initRoomEngine must run before any other
 * method except setErrorHandler, or the call throws NullPointerException.
 */
interface IRoomEngine : IRequestEngine {
    /**
     * 获取全量会议信息
     *
     * @param sessionId 会议session
     *
     * @return 全量会议信息
     */
    fun getMeetingAggregateInfo(sessionId: String): MeetingAggregateInfo?

    /**
     * 获取会议权益
     *
     * @param sessionId 会议session
     *
     * @return 会议权益
     */
    fun getMeetingBenefits(sessionId: String): MeetingBenefitsInfo?

    /**
     * 获取聊天房间信息
     *
     * @param sessionId 会议session
     * @param chatId 聊天id
     *
     * @return 聊天房间信息
     */
    fun getChatRoomInfo(sessionId: String, chatId: String): ChatRoomInfo?

    /**
     * 获取邀请成员
     *
     * @param sessionId 会议session
     * @param uid 用户id
     *
     * @return 邀请成员
     */
    fun getInviterMembers(sessionId: String, uid: String): Observable<InviterMemberResult>

    /**
     * 初始化房间引擎
     *
     * @param baseUrl 域名
     * @param aliDnsIp dnsIp
     *
     */
    fun initRoomEngine(baseUrl: String, aliDnsIp: String)

    /**
     * 设备签到
     *
     * @param meetingId 会议id
     * @param signId 签到id
     *
     * @return 错误码
     */
    fun deviceSign(meetingId: String, signId: String): Int

    /**
     * 提交投票
     *
     * @param meetingId 会议id
     * @param voteId 投票id
     * @param voteInfo 投票信息
     *
     * @return 错误码
     */
    fun commitVote(meetingId: String, voteId: String, voteInfo: CommitVoteBody): Int
}

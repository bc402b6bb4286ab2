/*
 * Listens on the meeting socket channel and keeps shared meeting models in step with server pushes
 * for sign-in and voting. The base class gets the socket type, tag and event list from the
 * overrides here. Each handler turns its payload into a string, parses it with Gson, and writes
 * the result into the injected MeetingSignInfo, MeetingVoteInfo and MenuInfo objects. Other
 * services read those same objects. When the connection comes up, the service requests the meeting
 * aggregate.
 */
package com.evrebex.captain.fenranor.service.meeting

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingSignInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingVoteInfo
import com.evrebex.captain.fenranor.model.meeting.Question
import com.evrebex.captain.fenranor.model.meeting.RunnableVoteInfo
import com.evrebex.captain.fenranor.model.meeting.SignInEndInfo
import com.evrebex.captain.fenranor.model.meeting.SignInInfo
import com.evrebex.captain.fenranor.model.meeting.VoteOption
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.BaseSocketEventService
import com.evrebex.captain.fenranor.service.SocketEvent
import com.evrebex.captain.fenranor.service.meeting.aggregate.IMeetingAggregateService
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * @decription：会议socket服务
 *
 */
class MeetingSocketService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mUserInfo: UserInfo,
        private val mMeetingInfo: MeetingInfo,
        private val mMeetingSignInfo: MeetingSignInfo,
        private val mMenuInfo: MenuInfo,
        private val mMeetingVoteInfo: MeetingVoteInfo,
        private val mMeetingAggregateService: IMeetingAggregateService,
        mServerInfo: ServerInfo
) : BaseSocketEventService(serviceThread, workerThread, mUserInfo, mServerInfo) {
    override fun getSocketType(): String {
        return SOCKET_TYPE
    }

    override fun getTAG(): String {
        return TAG
    }

    /**
     * Runs each time the base class reports a connection, so the aggregate is fetched again after
     * every connect, not only the first.
     */
    override fun onSocketConnected() {
        //socket连接之后，获取会议聚合信息
        mMeetingAggregateService.getMeetingAggregate()
    }

    override fun isStartSocketIOWhenResumed(): Boolean = true

    /**
     * A new list is built on each call. Each SocketEvent pairs a server event name with a handler
     * lambda whose argument `it` is the raw payload.
     */
    override fun onSocketEvents(): MutableList<SocketEvent> {
        val eventList = arrayListOf<SocketEvent>()
        //签到开始
        eventList.add(SocketEvent(MSG_MEETING_SIGN_START) {
            AppLogger.infoWithTag(TAG, "meeting sign start")
            try {
                val data = Gson().fromJson(it.toString(), SignInInfo::class.java)
                // Only a new sign-in id resets the state. For example, if the current id is "a", a
                // repeated start for "a" leaves isSelfSigned unchanged, while a start for "b"
                // clears it and shows the sign-in entry.
                if (data.id != mMeetingSignInfo.signInInfo.id) {
                    mMeetingSignInfo.isSelfSigned = false
                    mMeetingSignInfo.signInInfo = data
                    mMenuInfo.isShowSignIn = true
                }
            } catch (e: Exception) {
                AppLogger.debugWithTag(TAG, "parse error:$e")
            }
        })
        //签到结束
        eventList.add(SocketEvent(MSG_MEETING_SIGN_END) {
            AppLogger.infoWithTag(TAG, "meeting sign end")
            try {
                val data = Gson().fromJson(it.toString(), SignInEndInfo::class.java)
                // An end event for any id other than the active sign-in is ignored. The state is
                // replaced with an empty SignInInfo rather than null, so later id comparisons
                // still work.
                if (data.id == mMeetingSignInfo.signInInfo.id) {
                    mMeetingSignInfo.signInInfo = SignInInfo()
                    mMenuInfo.isShowSignIn = false
                }
            } catch (e: Exception) {
                AppLogger.debugWithTag(TAG, "parse error: $e")
            }
        })
        //投票开始
        eventList.add(SocketEvent(MSG_MEETING_VOTE_START) {
            AppLogger.infoWithTag(TAG, "meeting vote start")
            try {
                val data = Gson().fromJson(it.toString(), RunnableVoteInfo::class.java)
                // Unlike sign-in, there is no id check here. A repeated start for the same vote
                // still resets isMeetingVoted to false.
                mMeetingVoteInfo.isMeetingVoting = true
                mMeetingVoteInfo.isMeetingVoted = false
                mMeetingVoteInfo.duration = 0
                mMeetingVoteInfo.voteUrl = data.voteUrl
                mMeetingVoteInfo.id = data.id
                mMeetingVoteInfo.isAnonymous = data.anonymous

                // The question is reset first so that a payload with null or empty questions
                // leaves no stale question behind. Only the first question is used.
                mMeetingVoteInfo.question = Question()
                data.questions?.takeIf { it.size > 0 }?.apply {
                    val question = get(0)
                    mMeetingVoteInfo.question = question
                    // Marks options as checked from the server's selections. For example, if
                    // selectedSeqNums is [2] and the options have seqNum 1, 2 and 3, only option 2
                    // gets isCheck true.
                    mMeetingVoteInfo.question.options.forEach { option: VoteOption -> option.isCheck = question.selectedSeqNums.contains(option.seqNum) }
                }
                mMenuInfo.isMeetingVoteWindowShow = true
            } catch (e: Exception) {
                AppLogger.debugWithTag(TAG, "parse error: $e")
            }
        })
        //投票结束
        eventList.add(SocketEvent(MSG_MEETING_VOTE_END) {
            AppLogger.infoWithTag(TAG, "meeting vote end")
            try {
                // The end event reads no payload. It restores the same defaults the start handler
                // sets, with voting turned off and the vote window hidden.
                mMeetingVoteInfo.isMeetingVoting = false
                mMeetingVoteInfo.isMeetingVoted = false
                mMeetingVoteInfo.duration = 0
                mMeetingVoteInfo.voteUrl = ""
                mMeetingVoteInfo.id = ""
                mMeetingVoteInfo.isAnonymous = false
                mMeetingVoteInfo.question = Question()
                mMenuInfo.isMeetingVoteWindowShow = false
            } catch (e: Exception) {
                AppLogger.debugWithTag(TAG, "parse error: $e")
            }
        })
        return eventList
    }

    companion object {
        private const val TAG = "MeetingSocketService"
        /**
         * These strings must exactly match the socket type and event names the server sends. A
         * mismatch means the handlers never fire.
         */
        private const val SOCKET_TYPE = "meeting_meeting_v1"
        private const val MSG_MEETING_SIGN_START = "meeting.meeting.sign.start"
        private const val MSG_MEETING_SIGN_END = "meeting.meeting.sign.end"
        private const val MSG_MEETING_VOTE_START = "meeting.meeting.vote.start"
        private const val MSG_MEETING_VOTE_END = "meeting.meeting.vote.end"
    }

}

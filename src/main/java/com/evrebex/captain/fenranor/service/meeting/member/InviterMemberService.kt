/*
 * Keeps the shared MemberInfo's list of invited members in step with the meeting. On resume it
 * registers for invite-member and network-detection events, then loads the full list from the room
 * engine. Per-member events then remove, add or update single entries, and each signal reconnect
 * reloads the whole list. Pausing unregisters both listeners, so no events arrive until the next
 * resume.
 */
package com.evrebex.captain.fenranor.service.meeting.member

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.lib.room.IRoomEngine
import com.evrebex.captain.fenranor.model.meeting.InviterMember
import com.evrebex.captain.fenranor.model.meeting.InviterMemberResult
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MemberInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * 邀请用户的信息
 */
class InviterMemberService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mUserEngine: IRoomEngine,
    private val mMeetingEngine: IMeetingEngine,
    private val mMeetingInfo: MeetingInfo,
    private val mInviterMemberInfo: MemberInfo
): ReactiveService(serviceThread,workerThread),
    IMeetingEngine.IInviteMemberObserver,IMeetingEngine.INetDetectionObserver{

    companion object {
        private const val TAG = "InviterMemberService"
    }

    /**
     * Listeners are registered before the first fetch starts, so member events that arrive while
     * the request is pending still reach the list.
     */
    override fun onResumed() {
        AppLogger.infoWithTag(TAG,"onResumed")
        mMeetingEngine.addInviteMemberEventListener(this)
        mMeetingEngine.addNetDetectionEventListener(this)
        getInviterMembers(mMeetingInfo.sessionId,mMeetingInfo.meetingUID)
    }

    override fun onPaused(exitCode: Int) {
        AppLogger.infoWithTag(TAG,"onPaused exitCode: $exitCode")
        mMeetingEngine.removeInviteMemberEventListener(this)
        mMeetingEngine.removeNetDetectionEventListener(this)
    }

    override fun priority(): Int {
        return 250
    }

    /**
     * An invitee who attends is no longer pending, so it leaves the invited list; onMemberAbsent
     * puts it back.
     */
    override fun onMemberAttend(member: InviterMember) {
        AppLogger.verboseWithTag(TAG,"onMemberAttend member: $member")
        mInviterMemberInfo.removeInviterMember(member)
    }

    override fun onMemberAbsent(member: InviterMember) {
        AppLogger.verboseWithTag(TAG,"onMemberAbsent member: $member")
        mInviterMemberInfo.addInviterMember(member)
    }

    override fun onMemberUpdate(member: InviterMember) {
        AppLogger.verboseWithTag(TAG,"onMemberUpdate member: $member")
        mInviterMemberInfo.updateInviteMemberState(member)
    }

    /**
     * Refetching after reconnect makes the list reflect changes made while the connection was
     * down.
     */
    override fun onSignalConnected() {
        AppLogger.infoWithTag(TAG,"onSignalConnected")
        getInviterMembers(mMeetingInfo.sessionId,mMeetingInfo.meetingUID)
    }

    private fun getInviterMembers(sessionId:String,uid:String){
        AppLogger.infoWithTag(TAG,"getInviterMembers sessionId: $sessionId uid: $uid")
        // The request is started from the worker thread rather than the thread that delivered the
        // lifecycle or signal callback.
        runOnWorkerThread {
            mUserEngine.getInviterMembers(sessionId, uid).subscribe({ result: InviterMemberResult ->
                AppLogger.infoWithTag(TAG, "getInviterMembers success: result: $result")
                // The result replaces the whole list, overwriting any entries changed by member
                // events before it arrived.
                mInviterMemberInfo.inviterMembers = result.data
            }, { e: Throwable ->
                AppLogger.debugWithTag(TAG,"getInviterMembers error $e ")
                // On failure the previous list stays as it is, and the next resume or signal
                // reconnect is what triggers another fetch.
                CrashReportUtil.generateCustomLog(e)
            })
        }

    }
}

/*
 * Loads a meeting's aggregate data from the room engine and copies it into shared holders for
 * meeting, banner, vote, sign-in and menu state, which other code reads. getMeetingAggregate takes
 * the aggregate for the current session and checks sign-in before votes, so a running sign-in can
 * hold back the vote window. deviceSign and commitVote send user actions to the engine, write the
 * result back into the same holders and show toasts. On resume, a one-shot binder reads the
 * benefits info to set the free-time toast flag. Each engine call runs inside runOnWorkerThread.
 */
package com.evrebex.captain.fenranor.service.meeting.aggregate

import android.content.Context

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.call.model.MeetingBenefitsInfo
import com.evrebex.captain.fenranor.lib.call.model.SignInfoResult
import com.evrebex.captain.fenranor.lib.room.IRoomEngine
import com.evrebex.captain.fenranor.model.banner.BannerInfo
import com.evrebex.captain.fenranor.model.meeting.CommitVoteBody
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingSignInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingVoteInfo
import com.evrebex.captain.fenranor.model.meeting.Question
import com.evrebex.captain.fenranor.model.meeting.SignInInfo
import com.evrebex.captain.fenranor.model.meeting.VoteInfo
import com.evrebex.captain.fenranor.model.meeting.VoteSelection
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.synevel.logger.AppLogger

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.ScheduledExecutorService

/**
 * 类描述：用户云会议信息服务实现
 */

class MeetingAggregateServiceImp(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mContext: Context,
        private val mRoomEngine: IRoomEngine,
        private val mMeetingInfo: MeetingInfo,
        private val mBannerInfo: BannerInfo,
        private val mMeetingVoteInfo: MeetingVoteInfo,
        private val mMeetingSignInfo: MeetingSignInfo,
        private val mMenuInfo: MenuInfo
) : ReactiveService(serviceThread, workerThread), IMeetingAggregateService {


    companion object {
        private const val TAG = "MeetingAggregateServiceImp"
    }

    override fun onResumed() {
        AppLogger.verboseWithTag(TAG,"onResume")
        addBinders()
    }

    override fun onPaused(exitCode: Int) {
    }

    /**
     * A null aggregate still resets meetingId to empty and benefits to a fresh
     * MeetingBenefitsInfo, and it clears sign-in and hides its menu entry. The vote check then
     * returns early, and banner state is left as it was.
     */
    override fun getMeetingAggregate() {
        AppLogger.verboseWithTag(TAG,"getMeetingAggregate")
        runOnWorkerThread {
            val aggregate = mRoomEngine.getMeetingAggregateInfo(mMeetingInfo.sessionId)
            mMeetingInfo.meetingId = aggregate?.meetingId ?: ""
            aggregate?.onlineMeetingInfo?.banner?.let {
                mBannerInfo.setMeetingBannerInfo(it)
                mBannerInfo.setShowMeetingBanner(it.bannerEnabled)
                AppLogger.verboseWithTag(TAG,"mMeetingInfo.isShowMeetingBanner = ${mBannerInfo.isShowMeetingBanner()}")
            }
            mMeetingInfo.meetingBenefitsInfo = aggregate?.onlineMeetingInfo?.benefitInfo ?: MeetingBenefitsInfo()
            checkSignInInfo(aggregate?.signInfo)
            // hasSignIn is true whenever a runnable sign exists, even one with an empty signUrl
            // that checkSignInInfo has just hidden.
            checkMeetingVoteInfo(aggregate?.voteInfo,aggregate?.signInfo?.runnableSign != null)
        }
    }

    override fun deviceSign(meetingId: String,signId: String) {
        AppLogger.infoWithTag(TAG, "device sign meetingId: $meetingId signId: $signId")
        runOnWorkerThread {
            val result = mRoomEngine.deviceSign(meetingId, signId)
            AppLogger.infoWithTag(TAG, "device sign result: $result")
            when (result) {
                0 -> {
                    CustomToast.show(mContext,mContext.getString(R.string.text_device_sign_success))
                    mMeetingSignInfo.isSelfSigned = true
                }
                // These two codes clear the stored sign-in and hide the sign-in menu entry without
                // any toast; every other nonzero code shows the failure toast.
                403104102,404104101 -> {
                    mMeetingSignInfo.signInInfo = SignInInfo()
                    mMenuInfo.isShowSignIn = false
                }
                else -> {
                    CustomToast.show(mContext,mContext.getString(R.string.text_device_sign_fail))
                }
            }
        }
    }

    override fun commitVote(meetingId: String, voteId: String, voteSelection: VoteSelection) {
        AppLogger.infoWithTag(TAG, "device commitVote meetingId: $meetingId voteId: $voteId voteSelection:$voteSelection")
        runOnWorkerThread {
            // PROCESSING is set before the blocking engine call, and SUCCESS or FAILED replaces it
            // once the result arrives.
            mMeetingVoteInfo.commitVoteState = NetworkState.PROCESSING
            // Only the one given selection is sent, wrapped in a single-element list.
            val result = mRoomEngine.commitVote(meetingId, voteId,CommitVoteBody(arrayListOf(voteSelection)))
            AppLogger.infoWithTag(TAG, "device commitVote result: $result")
            if(result == 0){
                // isMeetingVoted is set before the state turns SUCCESS, so a reader reacting to
                // SUCCESS already sees voted as true; a failure leaves voted unchanged.
                mMeetingVoteInfo.isMeetingVoted = true
            }
            mMeetingVoteInfo.commitVoteState = if (result == 0) NetworkState.SUCCESS else NetworkState.FAILED
        }
    }


    /**
     * 会议投票 在没有进行会议签到的时候 触发会议投票弹窗条件
     * 1、runnableVote 不为空
     * 2、isVoting = true
     * 3、有新的投票id
     */
    private fun checkMeetingVoteInfo(voteInfo: VoteInfo?,hasSignIn:Boolean) {
        // A null voteInfo leaves all existing vote state untouched.
        if(voteInfo == null){
            return
        }


        mMeetingVoteInfo.duration = voteInfo.runnableVote?.duration ?: 0L
        mMeetingVoteInfo.isMeetingVoted = voteInfo.voted
        mMeetingVoteInfo.isMeetingVoting = voteInfo.voting
        mMeetingVoteInfo.isAnonymous = voteInfo.runnableVote?.anonymous ?: false

        //更新选项数据和勾选状态
        mMeetingVoteInfo.question = Question()
        // Only the first question is kept, and each option is checked if its seqNum is listed in
        // selectedSeqNums. For example, selected [2] checks only option 2. With no runnable vote
        // or no questions, the empty Question set above remains.
        voteInfo.runnableVote?.let {
            val questionList = it.questions
            if (questionList != null && questionList.size > 0) {
                val question = questionList[0]
                mMeetingVoteInfo.question = question
                mMeetingVoteInfo.question.options.forEach { options ->
                    options.isCheck = question.selectedSeqNums.contains(options.seqNum)
                }
            }
        }
        mMeetingVoteInfo.voteUrl = voteInfo.runnableVote?.voteUrl ?: ""
        // The window is triggered once per new vote id. The id is stored even when sign-in
        // suppresses the window, so the same vote won't pop it up later.
        if (mMeetingVoteInfo.isMeetingVoting && voteInfo.runnableVote?.id != mMeetingVoteInfo.id ) {
            mMeetingVoteInfo.id = voteInfo.runnableVote?.id ?: ""
            // While a sign-in is running, the vote window is hidden and a toast about the new vote
            // shows instead.
            if(hasSignIn){
                mMenuInfo.isMeetingVoteWindowShow = false
                CustomToast.show(mContext,mContext.getString(R.string.toast_vote_new), 2)
                AppLogger.infoWithTag(TAG, "don`t show meeting vote window, because need to show Sing in")
                return
            }
            mMenuInfo.isMeetingVoteWindowShow = true
            AppLogger.infoWithTag(TAG, "show meeting vote window")
        }
    }

    private fun checkSignInInfo(signInInfoResult: SignInfoResult?){
        val signInfo = signInInfoResult?.runnableSign
        // The signed flag is updated before the early return, so it is refreshed even when no
        // sign-in is running.
        mMeetingSignInfo.isSelfSigned = signInInfoResult?.signed ?: false
        // A sign with an empty signUrl is treated the same as having no sign.
        if(signInfo == null || signInfo.signUrl.isEmpty()){
            AppLogger.infoWithTag(TAG, "checkSignInInfo signIn is end")
            mMeetingSignInfo.signInInfo = SignInInfo()
            mMenuInfo.isShowSignIn = false
            return
        }
        // Only a different sign id replaces the stored info and shows the menu entry; the same id
        // leaves the menu flag as it is.
        if(signInfo.id != mMeetingSignInfo.signInInfo.id){
            mMeetingSignInfo.signInInfo = signInfo
            mMenuInfo.isShowSignIn = true
        }
    }

    private fun addBinders(){
        // Only the first benefits value with a nonnegative id is handled, once per addBinders
        // call, on the main thread.
        addBinder(mMeetingInfo.getMeetingBenefitsInfoObservable()
                .filter { it.id >= 0 }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.infoWithTag(TAG, "meetingBenefitsInfoObservable = $it")
            val member = mMeetingInfo.memberList.find { meetingMember -> meetingMember.isSelf }
            val selfRoleType = member?.role?.type ?: null
            // The free-time toast is flagged only when costType is 1 and the user's own member
            // role type is 1. If no member is marked self, the role is null and the flag becomes
            // false.
            mMenuInfo.isShowFreeTimeToast = (it?.costType  == 1 &&  selfRoleType == 1 )
            AppLogger.verboseWithTag(TAG,"isShowFreeTimeToast:${mMenuInfo.isShowFreeTimeToast}")
        }

    }
}

/*
 * Keeps the shared meeting models in step with what the meeting and media engines report about
 * members, and tells the user about it with toasts. The meeting, role, audio, video and content
 * listeners are added in onResumed and removed in onPaused. Most callbacks move their work onto
 * the service thread with runOnServiceThread, some by handing it to a separate *Lambda object.
 * There they change the members held by MeetingInfo, the local switches in MeetingConfig, the
 * hands-up list in MemberInfo and the bubble flag in MenuInfo. A few handlers, such as the unmute
 * and camera requests and their rejections, run on the caller's thread instead.
 */
package com.evrebex.captain.fenranor.service.meeting.member

import android.Manifest
import android.content.Context

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.contacts.CallRecordUpdateModel
import com.evrebex.captain.fenranor.model.contacts.CallRecordsUpdate
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.mark.MarkInfo
import com.evrebex.captain.fenranor.model.meeting.LocalAudioEnable
import com.evrebex.captain.fenranor.model.meeting.LocalVideoEnable
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.model.meeting.MemberInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.ui.meeting.utils.RoleUtils
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.PermissionUtil
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxCameraStateReason
import com.fenranor.maxme.model.MaxLeaveReason
import com.fenranor.maxme.model.MaxMember

import javax.inject.Provider

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

import java.util.concurrent.ScheduledExecutorService

/**
 * 会议成员管理服务：
 * 1.知道当前会议有哪些成员；
 * 2.知道每一个成员画面的实际情况，比如是否可见可听（设备是否授权、静音/关闭）；
 * 3.在需要的时候，就这些成员信息，向用户进行提示；
 * 4.知道本端用户当前的会议权限；
 */
class MeetingMemberService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mMeetingEngine: IMeetingEngine,
        private val mMediaEngine: IMediaEngine,
        internal val mShareScreenInfo: ShareScreenInfo,
        internal val mMenuInfo: MenuInfo,
        internal val mMeetingInfo: MeetingInfo,
        internal val mMeetingConfig: MeetingConfig,
        internal val mContext: Context,
        @MeetingUID internal val mSelfUid: Provider<String>,
        @LocalAudioEnable private val mLocalAudioEnable: Observable<Boolean>,
        @LocalVideoEnable private val mLocalVideoEnable: Observable<Boolean>,
        @CallRecordsUpdate private val mCallRecordUpdateObservable: Observable<CallRecordUpdateModel>,
        private val mServiceScheduler: Scheduler,
        internal val mContactsInfo: ContactsInfo,
        internal val mMarkInfo: MarkInfo,
        internal val mMemberInfo: MemberInfo
) :
        ReactiveService(serviceThread, workerThread), IMeetingEngine.IMeetingObserver, IMediaEngine.IAudioObserver, IMediaEngine.IVideoObserver,
        IMediaEngine.IContentObserver,
        IMeetingEngine.IRoleObserver {

    companion object {
        private const val TAG = "MeetingMemberService"

        /**
         * Upper bound on the member count for showing a leave toast; the count is read before the
         * leaver is removed, so with 10 members in the list a toast appears, and with 11 it does
         * not.
         */
        private const val LIMIT_NUMBER = 10
    }

    override fun onResumed() {
        // The listeners are added before the member and state requests below, so that any
        // callbacks sent in reply can reach this service.
        mMeetingEngine.addMeetingEventListener(this)
        mMeetingEngine.addRoleEventListener(this)
        mMediaEngine.addAudioEventListener(this)
        mMediaEngine.addVideoEventListener(this)
        mMediaEngine.addContentEventListener(this)
        //  会议成员初始化
        if (mMeetingInfo.memberList.isEmpty()) {
            // With an empty member list, the engine is asked for the initial members; a null reply
            // is ignored, and an array goes through onUsers and so onto the service thread.
            mMeetingEngine.requestInitMembers()?.let {
                onUsers(it)
            }
        } else {
            // The list is already filled here, so only the self member's audio and video flags are
            // refreshed from MeetingInfo; the combined audio/video binder that follows skips its
            // first pair and reacts only to later changes.
            updateLocalMediaConfig(mMeetingInfo.localAudioEnable, mMeetingInfo.localVideoEnable)
        }
        // 初始化，将音视频开关状态同步到data层
        addBinder(Observable.combineLatest(mLocalAudioEnable, mLocalVideoEnable, (BiFunction<Boolean, Boolean, Array<Boolean>> { t1, t2 -> arrayOf(t1, t2) }))
                .skip(1)
                .observeOn(mServiceScheduler)) { (t1, t2) ->
            updateLocalMediaConfig(t1, t2)
        }

        // 对方拒接或忙线时提示
        addBinder(mCallRecordUpdateObservable.observeOn(AndroidSchedulers.mainThread())) {
            // Runs on the main thread; every update is logged, but a toast is shown only for an
            // UPDATE whose record state is REJECT or BUSY.
            AppLogger.infoWithTag(TAG, "isReconnectMemberUpdate UpdateType= ${it.type} name: ${it.record.toUserName}")
            if (it.type == CallRecordUpdateModel.UpdateType.UPDATE && (it.record.state == CallRecord.CallState.REJECT
                            || it.record.state == CallRecord.CallState.BUSY)) {
                CustomToast.show(mContext, mContext.getString(R.string.call_user_busy, it.record.toUserName))
            }
        }

        // Only true values pass the filter, so opening the member window hides the hands-up bubble
        // and closing it does nothing here.
        addBinder(mMenuInfo.isMemberWindowShowObservable.filter { it }.observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.infoWithTag(TAG, "isMemberWindowShowObservable isShowHandsUpBubble = false")
            mMenuInfo.isShowHandsUpBubble = false
        }

        // Only false values pass, so the bubble is hidden when the local user stops being host.
        addBinder(mMeetingInfo.getSelfIsHostObservable().filter { !it }.observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.infoWithTag(TAG, "selfIsHostObservable isShowHandsUpBubble = false")
            mMenuInfo.isShowHandsUpBubble = false
        }

        // Recomputes the bubble on each hands-up list change: for example, a host with the member
        // window closed and two raised hands gets true, while an open window or an empty list
        // gives false.
        addBinder(mMemberInfo.getHandsUpMembersObservable().observeOn(AndroidSchedulers.mainThread())) { handsUpMembers ->
            val toggleHandsUpBubbleObservable = mMeetingInfo.selfIsHost
                    && !mMenuInfo.isMemberWindowShow
                    && handsUpMembers.size > 0
            AppLogger.logWithTag(TAG, "toggleHandsUpBubbleObservable = $toggleHandsUpBubbleObservable handsUpMembers = $handsUpMembers, isMemberWindowShow = ${mMenuInfo.isMemberWindowShow}")
            mMenuInfo.isShowHandsUpBubble = toggleHandsUpBubbleObservable
        }
        // Requested last, once every listener and binder above is in place.
        mMeetingEngine.requestMeetingInitStateNotification()

    }

    override fun onPaused(exitCode: Int) {
        // Removes exactly the five listeners added in onResumed; exitCode is not read.
        mMeetingEngine.removeMeetingEventListener(this)
        mMeetingEngine.removeRoleEventListener(this)
        mMediaEngine.removeAudioEventListener(this)
        mMediaEngine.removeVideoEventListener(this)
        mMediaEngine.removeContentEventListener(this)
    }

    override fun priority(): Int {
        return 751
    }

    override fun onUsers(users: Array<MaxMember>) {
        AppLogger.infoWithTag(TAG, "onUsers size : ${users.size}")
        // Only the size is logged on the caller's thread; all member handling is done by
        // OnUsersLambda on the service thread.
        runOnServiceThread(OnUsersLambda(users, this))
    }

    override fun onUserJoined(user: MaxMember) {
        runOnServiceThread(OnUserJoinedLambda(user, this))
    }

    override fun onUserLeaved(uid: String, reason: MaxLeaveReason) {
        // Unknown uids are ignored; a known member gets a toast when the list is small enough, is
        // removed, and is also dropped from the hands-up list if their hand was raised.
        runOnServiceThread {
            val member = mMeetingInfo.findMember(uid)
            member?.let {
                if (mMeetingInfo.memberList.size <= LIMIT_NUMBER) {
                    CustomToast.show(mContext, mContext.getString(R.string.user_leave, member.name))
                }
                mMeetingInfo.removeMember(it)
                if (it.isHandsUp) {
                    mMemberInfo.removeHandsUpMember(it)
                }
            }
        }
    }

    override fun onUserHandsUp(operationTime: Long, uid: String) {
        AppLogger.infoWithTag(TAG, "on user hands up: $uid")
        // A raise for an unknown member or one whose hand is already up is ignored, so a repeated
        // event neither resets handsUpTime nor adds the member twice.
        runOnServiceThread {
            val member = mMeetingInfo.findMember(uid)
            if (member != null && !member.isHandsUp) {
                member.isHandsUp = true
                member.handsUpTime = operationTime
                mMemberInfo.addHandsUpMember(member)
                // Only the local user's raise also sets the local hands-up flag that MeetingInfo
                // keeps.
                if (uid == mSelfUid.get()) {
                    mMeetingInfo.isLocalHandsUp = true
                }
            }
        }
    }

    override fun onUserHandsDown(uid: String) {
        AppLogger.infoWithTag(TAG, "on user hands down: $uid")
        runOnServiceThread {
            val member = mMeetingInfo.findMember(uid)
            // A hands-down for a member whose hand is not raised is ignored. Otherwise the time is
            // reset to 0 before the member leaves the list, and the request's cancel goes out.
            if (member != null && member.isHandsUp) {
                member.isHandsUp = false
                member.handsUpTime = 0
                if (uid == mSelfUid.get()) {
                    mMeetingInfo.isLocalHandsUp = false
                }
                mMemberInfo.removeHandsUpMember(member)
                mMeetingInfo.cancelApply(uid)
            }
        }
    }

    override fun onUserPermitSpeaking(uid: String) {
        AppLogger.infoWithTag(TAG, "on user permit speaking: $uid")
        // The hand is lowered through onUserHandsDown for any uid; the microphone and toast steps
        // below apply only when the uid matches meetingUID.
        runOnServiceThread {
            onUserHandsDown(uid)
            if (uid == mMeetingInfo.meetingUID) {
                //打开麦克风提示
                mMeetingConfig.localSpeakerEnable = true
                // The request to open the microphone carries true only when RECORD_AUDIO is
                // granted, so without that permission it stays false.
                mMeetingConfig.changeLocalAudioState = PermissionUtil.hasPermission(mContext, Manifest.permission.RECORD_AUDIO)
                mMeetingInfo.isLocalHandsUp = false
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.text_you_are_allowed_to_speak), R.drawable.toast_micro)
            }
        }

    }

    override fun onUserRejectSpeaking(uid: String) {
        AppLogger.infoWithTag(TAG, "on user reject speaking: $uid")
        // Lowers the hand as in onUserPermitSpeaking, then, for the local user only, turns local
        // audio off and shows the refusal toast.
        runOnServiceThread {
            onUserHandsDown(uid)
            if (uid == mMeetingInfo.meetingUID) {
                //拒绝发言，关闭麦克风提示
                mMeetingInfo.isLocalHandsUp = false
                mMeetingConfig.localAudioEnable = false
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.text_you_are_refused_to_speak), R.drawable.toast_micro)
            }
        }
    }

    override fun onUserRoleUpdate(roleUpdateInfos: ArrayList<IMeetingEngine.RoleUpdateInfo>) {
        runOnServiceThread(OnUserRoleUpdateLambda(roleUpdateInfos, this))
    }

    override fun onAudioOpen(uid: String, fromId: String, fromUserId: String, isOpen: Boolean) {
        AppLogger.infoWithTag(TAG, "on user isOpen audio from vcs $uid isOpen = $isOpen")
        // The target and the operator are both looked up by uid; an operator missing from the list
        // gives an empty name and a role type of 3.
        runOnServiceThread {
            val member = mMeetingInfo.findMember(uid)
            val fromMember = mMeetingInfo.findMember(fromId)
            val fromMemberName = fromMember?.name ?: ""
            val operatorRoleType: Int = fromMember?.role?.type ?: 3

            member?.let {
                //他人操作己端麦克风 显示麦克风开关提示
                if (it.isSelf && (fromMember?.isSelf != true)) {
                    // Without RECORD_AUDIO nothing is changed and no toast is shown; only a log
                    // line is written.
                    if (PermissionUtil.hasPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
                        AppLogger.infoWithTag(TAG, "uid: $uid isOpen = $isOpen has RECORD_AUDIO permission")
                        it.isAudioEnable = isOpen
                        mMeetingInfo.hasMemberAudioChange(it)
                        mMeetingConfig.localAudioEnable = isOpen
                        // Opening by a host picks one of two unmute tips according to
                        // isSpeakerEnable; opening by anyone else prefixes the operator's name;
                        // closing follows the same host or name split.
                        val audioTip: String = when {
                            isOpen -> when {
                                RoleUtils.isHost(operatorRoleType) -> when (it.isSpeakerEnable) {
                                    true -> mContext.getString(R.string.tip_host_put_you_unmute)
                                    false -> mContext.getString(R.string.tip_host_put_you_unmute2)
                                }
                                else -> "$fromMemberName${mContext.getString(R.string.tip_open_mircro)}"
                            }
                            RoleUtils.isHost(operatorRoleType) -> mContext.getString(R.string.tip_close_mircro)
                            else -> "$fromMemberName${mContext.getString(R.string.tip_close_mircro2)}"
                        }
                        CustomToast.showWithIcon(mContext, audioTip, R.drawable.toast_micro)
                        AppLogger.infoWithTag(TAG, "uid: $uid member.isAudioEnable = ${it.isAudioEnable}")
                    } else {
                        AppLogger.infoWithTag(TAG, "uid: $uid isOpen = $isOpen has not RECORD_AUDIO permission")
                    }
                } else if (it.isSelf && (fromMember?.isSelf != false)) {
                    AppLogger.infoWithTag(TAG, "uid: $uid mMeetingConfig.localAudioEnable = ${mMeetingConfig.localAudioEnable}")
                    // A self change only asks for a new local audio state when the config differs
                    // from isOpen; for example, config false, isOpen true and no permission gives
                    // a requested state of false.
                    if (mMeetingConfig.localAudioEnable != isOpen) {
                        val authorized = PermissionUtil.hasPermission(mContext, Manifest.permission.RECORD_AUDIO)
                        mMeetingConfig.changeLocalAudioState = if (authorized) isOpen else false
                    }
                    AppLogger.infoWithTag(TAG, "member.isSelf && fromMember?.isSelf != false uid: $uid member.isAudioEnable = ${it.isAudioEnable}")
                } else {
                    // Remote members just take the new flag, and MeetingInfo is told of the
                    // change.
                    it.isAudioEnable = isOpen
                    mMeetingInfo.hasMemberAudioChange(it)
                    AppLogger.infoWithTag(TAG, "uid: $uid member.isAudioEnable = ${it.isAudioEnable}")
                }
            } ?: AppLogger.errorWithTag(TAG, "not found member $uid, ignore update audio")
        }
    }

    override fun onAudioAllOpen(fromId: String, fromUserId: String, isOpen: Boolean) {
        AppLogger.infoWithTag(TAG, "onAudioAllOpen fromId: $fromId isOpen = $isOpen")
        runOnServiceThread {
            val fromMember = mMeetingInfo.findMember(fromId)
            //非自己发起全体静音，且自己不是主会场，自己麦克风是打开的，显示提示
            if (fromId != mMeetingInfo.meetingUID && mMeetingInfo.mainVenueUid != mMeetingInfo.meetingUID
                    && fromMember != null && mMeetingConfig.localAudioEnable) {
                var audioTip: String = "${fromMember.name}${mContext.getString(R.string.tip_all_close_mircro)}"
                // Any role type other than 3 replaces the named tip with the host mute-all text.
                if (fromMember.role.type != 3) {
                    audioTip = mContext.getString(R.string.text_host_mute_all)
                }
                CustomToast.showWithIcon(mContext, audioTip, R.drawable.toast_micro)
            }

            // Every member except the operator and the main venue takes the new state; the local
            // member changes, both the flag and the config, only when RECORD_AUDIO is granted.
            mMeetingInfo.memberList.forEach {
                if (it.uid != fromId && it.uid != mMeetingInfo.mainVenueUid) {
                    if (it.isSelf) {
                        if (PermissionUtil.hasPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
                            it.isAudioEnable = isOpen
                            mMeetingInfo.hasMemberAudioChange(it)
                            mMeetingConfig.localAudioEnable = isOpen
                        }
                    } else {
                        it.isAudioEnable = isOpen
                        mMeetingInfo.hasMemberAudioChange(it)
                    }
                }
            }
        }
    }

    override fun onAudioSpeakerOpen(uid: String, fromId: String, isOpen: Boolean) {
        runOnServiceThread(OnAudioSpeakerOpenLambda(uid, fromId, isOpen, this))
    }

    override fun onAudioSpeakerAllOpen(excludeUuids: Array<String>?, fromId: String, isOpen: Boolean) {
        // Runs on the caller's thread, before the service-thread update below, so it reads the
        // local member's old speaker state; a null exclusion array excludes nobody, and a missing
        // local member (null) still counts as a change and shows the toast.
        if (excludeUuids?.contains(mMeetingInfo.meetingUID) != true) {
            val selfMember = mMeetingInfo.findMember(mMeetingInfo.meetingUID)
            if (selfMember?.isSpeakerEnable != isOpen) {
                if (isOpen) {
                    CustomToast.showWithIcon(mContext, mContext.getString(R.string.text_host_unmute_speaker_all), R.drawable.toast_micro)
                } else {
                    CustomToast.showWithIcon(mContext, mContext.getString(R.string.text_host_mute_speaker_all), R.drawable.toast_micro)
                }
            }
        }

        runOnServiceThread {
            // Every non-excluded member takes the new speaker state, and for the local member it
            // is also copied into localSpeakerEnable.
            mMeetingInfo.memberList.forEach {
                if (excludeUuids?.contains(it.uid) != true) {
                    it.isSpeakerEnable = isOpen
                    if (it.isSelf) {
                        mMeetingConfig.localSpeakerEnable = isOpen
                    }
                }
            }
        }

    }

    //通过sdk回调的onVideoOpen来统一处理自己本地视频和远程视频的开关显示状态
    override fun onVideoOpen(uid: String, operatorUuid: String, operatorUserId: String, reason: MaxCameraStateReason, isOpen: Boolean) {
        AppLogger.infoWithTag(TAG, "on user isOpen video from vcs $uid isOpen = $isOpen reason: ${reason.name}")
        runOnServiceThread {
            // The same three-way split as onAudioOpen, with an unknown operator also treated as
            // someone else; when CAMERA is not granted the branch does nothing and writes no log.
            val member = mMeetingInfo.findMember(uid)
            val fromMember = mMeetingInfo.findMember(operatorUuid)
            val fromMemberName = fromMember?.name ?: ""
            val operatorRoleType: Int = fromMember?.role?.type ?: 3

            member?.let {
                //他人操作己端摄像头 显示摄像头开关提示
                if (it.isSelf && (fromMember?.isSelf != true)) {
                    if (PermissionUtil.hasPermission(mContext, Manifest.permission.CAMERA)) {
                        it.isVideoEnable = isOpen
                        mMeetingInfo.hasMemberVideoChange(it)
                        mMeetingConfig.localVideoEnable = isOpen

                        // Host operators get the fixed camera tips; others get the tips that
                        // insert the operator's name.
                        val videoTip: String = when {
                            isOpen && RoleUtils.isHost(operatorRoleType) -> mContext.getString(R.string.tip_host_put_your_camera)
                            isOpen && !RoleUtils.isHost(operatorRoleType) -> mContext.getString(R.string.tip_open_carmera2, fromMemberName)
                            !isOpen && RoleUtils.isHost(operatorRoleType) -> mContext.getString(R.string.tip_close_carmera)
                            !isOpen && !RoleUtils.isHost(operatorRoleType) -> mContext.getString(R.string.tip_close_carmera2, fromMemberName)
                            else -> ""
                        }

                        CustomToast.showWithIcon(mContext, videoTip, R.drawable.toast_carmera)
                    }
                } else if (it.isSelf && (fromMember?.isSelf != false)) {
                    // A self change only asks for a new local video state when the config differs;
                    // no camera permission is checked on this path.
                    if (mMeetingConfig.localVideoEnable != isOpen) {
                        mMeetingConfig.changeLocalVideoState = isOpen
                    }
                } else {
                    it.isVideoEnable = isOpen
                    mMeetingInfo.hasMemberVideoChange(it)
                    // Remote members have remoteVideoFrameSizeOK set to true whether the video was
                    // opened or closed.
                    it.remoteVideoFrameSizeOK = true
                    if (!isOpen) {
                        it.remoteVideoFrameSizeOK = true
                    }
                }
            } ?: run {
                AppLogger.errorWithTag(TAG, "not found member $uid, ignore update video")
                AppLogger.verboseWithTag(TAG, "member(id: $uid) not found.")
            }
        }
    }

    override fun onStreamInfoChange(uid: String, streamInfo: ArrayList<Int>) {
        runOnServiceThread {
            val member: MeetingMember? = mMeetingInfo.memberList.find { it.uid == uid }
            member?.apply {
                // When 0 is missing from the new stream list, the first-frame flag for stream 0 is
                // cleared before the list is stored and MeetingInfo is notified.
                if (!streamInfo.contains(0)) {
                    AppLogger.infoWithTag(TAG, "streamInfo has not main screen, setFirstFrameRendered false")
                    this.setRemoteVideoFirstFrameRendered(0, false)
                }
                this.streamInfo = streamInfo
                mMeetingInfo.hasMemberStreamInfoChange(this)
            }
        }
    }

    override fun onMeetingInfoUpdate(state: IMeetingEngine.InitMeetingState) {
        AppLogger.verboseWithTag(TAG, "onMeetingInfoUpdate state: $state")
        runOnServiceThread(OnMeetingInfoUpdateLambda(state, this))
    }

    override fun onUserNameChanged(uid: String, nickname: String) {
        AppLogger.infoWithTag(TAG, "onUserNameChanged uid:$uid, nickname:$nickname")
        // Only the name field of a member found by uid is set; an unknown uid is ignored and no
        // change notifier is called.
        runOnServiceThread {
            val member: MeetingMember? = mMeetingInfo.memberList.find { it.uid == uid }
            member?.apply {
                this.name = nickname
            }
        }
    }

    private fun updateLocalMediaConfig(audio: Boolean, video: Boolean) {
        // The local member is found by mSelfUid; when it is missing, the call logs and returns,
        // and otherwise only the two flags are set, with no change notification.
        val selfMember = mMeetingInfo.findMember(mSelfUid.get())
        selfMember ?: run {
            AppLogger.errorWithTag(TAG, "can not find self, ignore update")
            AppLogger.verboseWithTag(TAG, "member(id: ${mSelfUid.get()}) not found.")
            return
        }
        selfMember?.isAudioEnable = audio
        selfMember?.isVideoEnable = video
    }

    override fun onAudioUnmuteRequest(fromUuid: String) {
        AppLogger.infoWithTag(TAG, "onAudioUnmuteRequest fromUuid: $fromUuid")
        //判断是否有录音权限
        if (PermissionUtil.hasPermission(this.mContext, Manifest.permission.RECORD_AUDIO)){
            val selfMember = mMeetingInfo.findMember(mMeetingInfo.meetingUID)
            if (selfMember?.isSpeakerEnable != true) {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_host_put_you_unmute2),R.drawable.toast_micro)
            } else {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_host_put_you_unmute),R.drawable.toast_micro)
            }
            mMeetingConfig.changeLocalAudioState = true
        } else {
            // Without the permission the request is refused through the media engine, with
            // OnAudioUnmuteRequestLambda as the reply callback.
            mMediaEngine.replyUnmuteMicRequest(false,OnAudioUnmuteRequestLambda(fromUuid))
        }
    }

    override fun onAudioUnmuteReject(fromUuid: String) {
        AppLogger.infoWithTag(TAG, "onAudioUnmuteReject fromUid: $fromUuid")
        // Unknown uids show nothing; a name longer than three characters is cut, so "abcdef" shows
        // as "abc...", while "abc" stays whole.
        val member: MeetingMember? = mMeetingInfo.findMember(fromUuid)
        if (member != null) {
            var name = member.name
            if (name.length > 3) {
                name = name.substring(0, 3) + "..."
            }
            CustomToast.showWithIcon(mContext, "$name ${mContext.getString(R.string.tip_request_mike)}", R.drawable.toast_micro)
        }
    }

    /**
     *  收到邀请开启摄像头的请求回调
     */
    override fun onRequestTurnOnVideo(fromUuid: String) {
        // Runs on the caller's thread: with CAMERA the user is told and a camera open is requested
        // through changeLocalVideoState, and without it the media engine rejects the request for
        // fromUuid.
        AppLogger.infoWithTag(TAG, "onRequestTurnOnVideo fromUuid: $fromUuid")
        //判断是否有相机权限
        if (PermissionUtil.hasPermission(this.mContext, Manifest.permission.CAMERA)){
            CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_host_put_your_camera), R.drawable.toast_carmera)
            mMeetingConfig.changeLocalVideoState = true
        } else {
            //无相机权限拒绝
            mMediaEngine.rejectVideo(fromUuid,OnRequestTurnOnVideoLambda(fromUuid))
        }
    }

    override fun onPermissionUpdate(uuid: String, permissions: ArrayList<String>) {
        // Permission changes are handled on the service thread by OnPermissionUpdateLambda.
        runOnServiceThread(OnPermissionUpdateLambda(uuid, permissions, this))
    }

    /**
     *  邀请对方开启摄像头被拒绝的回调
     *
     *  fromUuid 为拒绝的成员uid
     */
    override fun onRejectTurnOnVideo(fromUuid: String) {
        AppLogger.infoWithTag(TAG, "onRejectTurnOnVideo fromUid: $fromUuid")
        // Uses the same three-character name cut as onAudioUnmuteReject, but passes the name as a
        // format argument to the reject-camera string.
        val member: MeetingMember? = mMeetingInfo.findMember(fromUuid)
        if (member != null) {
            var name = member.name
            if (name.length > 3) {
                name = name.substring(0, 3) + "..."
            }
            CustomToast.show(mContext, mContext.getString(R.string.text_reject_open_camera, name))
        }
    }

}

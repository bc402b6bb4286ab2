/*
 * Keeps the meeting's shared option state in step with the meeting engine and turns the results of
 * option requests into toasts and alerts. onResumed registers this object as meeting, role,
 * cloud-record and audio observer, and onPaused removes the same four listeners, so the two calls
 * go in pairs. Engine callbacks such as onOptionsChanged, onMainVenueChanged and onRoomInfoUpdate
 * write into the shared MeetingInfo and MeetingConfig objects. setOptions, setAllSpeaker,
 * setMainVenue and muteAllAudio send requests and map each returned code to user feedback. Code 0
 * counts as success, 403111006 gets a generic failure toast, and most other codes go to
 * ToastUtil.showRequestError together with the current network availability.
 */
package com.evrebex.captain.fenranor.service.meeting.option

import android.Manifest
import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.PermissionUtil
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.synevel.logger.AppLogger
import io.reactivex.Scheduler
import java.util.concurrent.ScheduledExecutorService

/**
 * 会议中的各种option主要包含：
 * 1.会议观看配置
 * 2.缩主会场
 * 3.全体静音
 * 4.全员共享
 * 5.锁定会议
 */
class MeetingOptionServiceImpl(private val mContext: Context,
                               serviceThread: ScheduledExecutorService,
                               workerThread: ScheduledExecutorService,
                               private val mServiceScheduler: Scheduler,
                               private val mMeetingEngine: IMeetingEngine,
                               private val mMediaEngine: IMediaEngine,
                               private val mMeetingInfo: MeetingInfo,
                               private val mMeetingConfig: MeetingConfig,
                               private val mAlertInfo: AlertInfo,
                               private val mNetInfo: NetInfo,
                               @MeetingUID private val mSelfUid: javax.inject.Provider<String>):
    ReactiveService(serviceThread, workerThread), IMeetingOptionService,
    IMeetingEngine.IMeetingObserver,
    IMeetingEngine.IRoleObserver,
    IMeetingEngine.ICloudRecordObserver,
    IMediaEngine.IAudioObserver{

    /**
     * TAG is the log tag passed to every AppLogger call in this class.
     */
    companion object {
        const val TAG = "MeetingOptionServiceImpl"
    }

    override fun onResumed() {
        // All four listeners are added before requestMeetingViewSetting is sent, so they are
        // already in place when the request goes out.
        mMeetingEngine.addMeetingEventListener(this)
        mMeetingEngine.addRoleEventListener(this)
        mMeetingEngine.addCloudRecordEventListener(this)
        mMediaEngine.addAudioEventListener(this)

        mMeetingEngine.requestMeetingViewSetting()
    }

    override fun onPaused(exitCode: Int) {
        // exitCode is only logged; the same listeners are removed whatever its value.
        AppLogger.logWithTag(TAG, "onPaused exitCode: $exitCode")
        mMeetingEngine.removeMeetingEventListener(this)
        mMeetingEngine.removeRoleEventListener(this)
        mMeetingEngine.removeCloudRecordEventListener(this)
        mMediaEngine.removeAudioEventListener(this)
    }

    /*
        *  设置会议选项的状态变化
        *  @param options   会议选项的数据
       */
    override fun onOptionsChanged(fromUid: String, operationTime: Long, options: Map<String, Int>) {
        // Each entry is handled on its own, and keys not matched below are ignored. Flag options
        // compare the value with 1, so any other value (0, 2, -1) means false. For example,
        // {"locked":1,"shareOption":0} sets isMeetingLocked to true and isHostShareEnable to
        // false.
        for (key in options.entries) {
            val optionKey = key.key
            val optionValue = key.value
            AppLogger.infoWithTag(TAG, "onOptionChanged key = $optionKey， value = $optionValue")
            // The self member is looked up again for every entry and can be null if the self uid
            // is not in the member list. Only the unmuteSelfEnabled branch reads it.
            val selfMember = mMeetingInfo.findMember(mSelfUid.get())
            when (optionKey) {
                "allowSelfChangeNickname" -> {
                    val allowSelfChangeNickname = optionValue == 1
                    // Every branch writes only when the stored value differs, so a repeated
                    // notification with the same value causes no log or toast.
                    if (mMeetingInfo.options.isAllowSelfChangeNickNameEnable != allowSelfChangeNickname) {
                        mMeetingInfo.options.isAllowSelfChangeNickNameEnable = allowSelfChangeNickname
                        AppLogger.verboseWithTag(TAG, "allowSelfChangeNickname: $allowSelfChangeNickname")
                    }
                }
                "autoMuteType" -> {
                    // autoMuteType is stored as the raw integer and not reduced to a flag.
                    if (mMeetingInfo.options.joinAutoMuteType != optionValue) {
                        mMeetingInfo.options.joinAutoMuteType = optionValue
                        AppLogger.verboseWithTag(TAG, "joinAutoMuteType: $optionValue")
                    }
                }
                "locked" -> {
                    val changeLockMeeting = optionValue == 1
                    if (mMeetingInfo.options.isMeetingLocked != changeLockMeeting) {
                        mMeetingInfo.options.isMeetingLocked = changeLockMeeting
                        // The lock toast appears only when another user made the change. A lock
                        // set by this user changes state here silently.
                        if (fromUid != mSelfUid.get()){
                            if (mMeetingInfo.options.isMeetingLocked){
                                CustomToast.showWithIcon(mContext,
                                    mContext.getString(R.string.toast_meeting_locked),
                                    R.drawable.icon_lock_secret)
                            } else {
                                CustomToast.showWithIcon(mContext,
                                    mContext.getString(R.string.toast_meeting_unlock),
                                    R.drawable.icon_lock_secret)

                            }
                        }
                    }
                }
                "shareOption" -> {
                    val changeisOnlyHostShare = optionValue == 1
                    if (mMeetingInfo.options.isHostShareEnable != changeisOnlyHostShare) {
                        mMeetingInfo.options.isHostShareEnable = changeisOnlyHostShare
                        AppLogger.verboseWithTag(TAG, "isOptionHostShareEnable: $changeisOnlyHostShare")
                    }
                }
                "unmuteSelfEnabled" -> {
                    val unmuteSelfEnabledValue = optionValue == 1
                    if (mMeetingInfo.options.isUnmuteSelfEnable != unmuteSelfEnabledValue) {
                        mMeetingInfo.options.isUnmuteSelfEnable = unmuteSelfEnabledValue
                        // 仅角色类型为 3 且不在主会场的成员提示
                        val selfMemberMuted = if (options["muted"] == 1) true else false
                        // Without a self member, the loop moves on to the next entry after the new
                        // value has already been stored, so no toast is shown.
                        if (selfMember == null) continue
                        if (selfMemberMuted || selfMember != null) {
                            if (selfMember!!.role.type != 3) continue
                        }
                        // Members in the main venue get no toast. Others see the allow or ban
                        // message that matches the new value.
                        if (!selfMember!!.isMainVenue) {
                            if (unmuteSelfEnabledValue) {
                                CustomToast.showWithIcon(mContext,
                                    mContext.getString(R.string.toast_unmute_self_enable),
                                    R.drawable.icon_allow_unmute)
                            } else {
                                CustomToast.showWithIcon(mContext,
                                    mContext.getString(R.string.toast_ban_unmute_self),
                                    R.drawable.icon_allow_unmute)
                            }
                        }
                    }

                }
                "whiteBoardOption" -> {
                    // The whiteboard, mark and self-video flags follow the same pattern: store the
                    // value on change and log it, with no toast.
                    val changeisHostWhiteBoard = optionValue == 1
                    if (mMeetingInfo.options.isHostWhiteboardEnable != changeisHostWhiteBoard) {
                        mMeetingInfo.options.isHostWhiteboardEnable = changeisHostWhiteBoard
                        AppLogger.verboseWithTag(TAG, "isOptionHostWhiteboardEnable: $changeisHostWhiteBoard")
                    }
                }
                "markOption" -> {
                    val changeOnlyShareOwnerCanMark = optionValue == 1
                    if (mMeetingInfo.options.isOnlyShareOwnerCanMark != changeOnlyShareOwnerCanMark) {
                        mMeetingInfo.options.isOnlyShareOwnerCanMark = changeOnlyShareOwnerCanMark
                        AppLogger.verboseWithTag(TAG, "isOnlyShareCanMark: $changeOnlyShareOwnerCanMark")
                    }
                }
                "turnOnVideoSelfEnabled" -> {
                    val turnOnVideoSelfEnabled = optionValue == 1
                    if (mMeetingInfo.options.isTurnOnVideoSelfEnable != turnOnVideoSelfEnabled) {
                        mMeetingInfo.options.isTurnOnVideoSelfEnable = turnOnVideoSelfEnabled
                        AppLogger.verboseWithTag(TAG, "isTurnOnVideoSelfEnable: $turnOnVideoSelfEnabled")

                    }
                }

            }
        }
    }

    /**
     * 设置会议选项
     */
    override fun setOptions(options: Map<String, Int>, callback: (Boolean) -> Unit) {
        AppLogger.verboseWithTag(TAG, " setOptions :" + options)
        // The callback runs once per engine reply and gets true only for code 0. Any toast is
        // shown before the callback is called.
        mMeetingEngine.setOptions(options) {
            AppLogger.verboseWithTag(TAG, "setOptions ret: ${it.code}")
            if (it.code == 403111006) {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_operation_failed))
                callback(false)
            } else if (it.code != 0) {
                ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
                callback(false)
            } else {
                callback(true)
            }
        }
    }

    override fun setAllSpeaker(isAllSpeaking: Boolean) {
        // true unmutes all speakers and false mutes them. The result is shown as a toast and is
        // not returned to the caller.
        if (isAllSpeaking) {
            mMediaEngine.unmuteAllSpeaker {
                AppLogger.infoWithTag(TAG, "unmuteAllSpeaker result: ${it.code} msg: ${it.msg}")
                when (it.code) {
                    0 -> CustomToast.show(mContext, mContext.getString(R.string.unmuteAll_speaker_toast))
                    else -> ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
                }
            }
        } else {
            mMediaEngine.muteAllSpeaker {
                AppLogger.infoWithTag(TAG, "muteAllSpeaker result: ${it.code} msg: ${it.msg}")
                when (it.code) {
                    0 -> CustomToast.show(mContext, mContext.getString(R.string.muteAll_speaker_toast))
                    else -> ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
                }
            }
        }
    }

    override fun setMainVenue(uid: String, newMainVenueValue: Boolean) {
        // Success shows nothing here. The stored main-venue state changes only in
        // onMainVenueChanged.
        mMeetingEngine.setMainVenue(uid, newMainVenueValue) { it ->
            when (it.code) {
                0 -> {
                }
                403111006 -> {
                    CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_operation_failed))
                }
                403111052, 403111058 -> {
                    // The two codes 403111052 and 403111058 each map to their own message and are
                    // shown as a dialog through alertInfo, not as a toast.
                    val content = when (it.code) {
                        403111052 -> mContext.getString(R.string.select_main_venue_exists_err)
                        403111058 -> mContext.getString(R.string.select_main_venue_no_speaker_err)
                        else -> ""
                    }
                    if (content.isNotEmpty()) {
                        alertInfo(content)
                    } else {
                        CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_operation_failed))
                    }
                }

                else -> {
                    // Only non-zero codes not handled above reach this branch, and the code is
                    // passed on as a string.
                    if (it.code != 0) ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable, it.code.toString())
                }
            }
        }
    }

    override fun onMainVenueChanged(uid: String, fromUid: String) {
        // When this user becomes the main venue, local audio and video are switched on if they are
        // off and the permission is granted, the speaker is forced on, and a toast is shown.
        if (mSelfUid.get() == uid) {
            /*设置为主会场*/
            val toastText = R.string.the_participant_sets_as_the_main_venue
            // changeLocalAudioState is set only when audio is off and RECORD_AUDIO is granted.
            // Without the permission, audio stays off.
            if (!mMeetingConfig.localAudioEnable) {
                if (PermissionUtil.hasPermission(mContext,
                        Manifest.permission.RECORD_AUDIO)) {
                    mMeetingConfig.changeLocalAudioState = true;
                }
            }
            // The speaker is turned on without any permission check.
            if (mMeetingConfig.localSpeakerEnable != true) {
                mMeetingConfig.localSpeakerEnable = true;
            }
            // Video follows the same rule as audio, checked against the CAMERA permission.
            if (!mMeetingConfig.localVideoEnable) {
                if (PermissionUtil.hasPermission(mContext,
                        Manifest.permission.CAMERA)) {
                    mMeetingConfig.changeLocalVideoState = true;
                }
            }
            CustomToast.showWithIcon(mContext, mContext.getString(toastText), R.drawable.icon_change_master)
        } else if (mSelfUid.get() != fromUid && mMeetingInfo.mainVenueUid.isEmpty()) {
            CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_in_main_venue), R.drawable.icon_change_master)
        }

        // 更新主会场状态
        mMeetingInfo.mainVenueUid = uid
        // The mode flag is derived from the uid, so an empty uid ends main-venue mode.
        mMeetingInfo.mIsInMainVenueMode = mMeetingInfo.mainVenueUid.isNotEmpty()
        mMeetingInfo.updateMainVenue(uid)
    }

    override fun onRoomInfoUpdate(roomName: String, password: String) {
        // Only the password is stored, and roomName is not used.
        mMeetingInfo.meetingPassword = password;
    }

    override fun priority(): Int {
        return 751
    }

    /*
       * 一键全体静音
       * @param unmuteSelfEnabled  是否允许成员自行打开
       */
    override fun muteAllAudio(unmuteSelfEnabled: Boolean) {
        // On success the local member list is updated right away. Every member except self and the
        // current main venue is marked audio off. Example: with self, A and B, where B is the main
        // venue, only A is set to false.
        mMediaEngine.openAllAudio(false, true,
        unmuteSelfEnabled) {
            if (it.code == 0) {
                mMeetingInfo.memberList.forEach { member ->
                    // 自己不被关闭， 主会场也不被关闭
                    if (!member.isSelf && member.uid != mMeetingInfo.mainVenueUid) {
                        member.isAudioEnable = false
                    }
                }
            } else if (it.code == 403111006) {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_operation_failed))
            } else {
                // Unlike the other error paths in this class, the code is not passed here.
                ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable)
            }
        }
    }

    /**
     * Queues a title-style alert in mAlertInfo. Only the cancel button text is set, the title and
     * button text default to string resources, and focus is not on the right unless isFocusRight
     * is true.
     */
    fun alertInfo(content: String,
                  title: String = mContext.getString(R.string.text_tip),
                  cancelText: String = mContext.getString(R.string.know_text),
                  isFocusRight: Boolean = false
    ) {
        mAlertInfo.addAlert(AlertConfig().
        withAlertStyle(AlertConfig.AlertStyle.TITLE).
        withTitle(title).
        withSubContent(content).
        withCancelBtnContent(cancelText).
        setFocusRight(isFocusRight))
    }
}

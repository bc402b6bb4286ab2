/*
 * Carries out local microphone and camera toggles for a meeting. Each toggle first checks the
 * runtime permission and asks the current activity for it when it is missing. It then checks the
 * member's role and the meeting options, and either shows a ban toast or writes the requested
 * state into mConfig with a confirmation toast. onResumed subscribes to mConfig's change
 * observables and applies each emitted value to the media engine, to the member record and, for
 * audio, to the system mic mute state. onResumed registers this object as a device observer and
 * onPaused removes it.
 */
package com.evrebex.captain.fenranor.service.meeting.mediaconfig

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.meeting.utils.RoleUtils
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.PermissionUtil
import com.evrebex.captain.fenranor.utils.SystemControlHelper
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxDeviceInfo
import com.fenranor.maxme.model.MaxRet
import javax.inject.Provider
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService

/**
 * mSelfUid and mCurrentActivityProvider are Providers, so the uid and the activity are read on
 * each call rather than fixed at construction.
 */
internal class MediaConfigServiceImp(
    val context: Context,
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mConfig: MeetingConfig,
    private val mMeetingInfo: MeetingInfo,
    private val mMediaEngine: IMediaEngine,
    @param:MeetingUID private val mSelfUid: Provider<String>,
    private val mTempPerisistent: TempPersistent,
    private val mCurrentActivityProvider: Provider<WeakReference<Activity>>
) :
    ReactiveService(serviceThread, workerThread), IMediaConfigService, IMediaEngine.IDeviceObserver {

    /**
     * 控制本地音频的开关
     * @param isFromMemberView true：来源于下方成员视图； false： 工具栏
     */
    override fun toggleLocalAudioEnable(isFromMemberView: Boolean) {
        runOnServiceThread {
            // The logged value is the requested state, the inverse of the current
            // localAudioEnable.
            AppLogger.logWithTag(
                TAG,
                "toggleLocalAudioEnable: ${!mConfig.localAudioEnable}"
            )
            val permissionUtil = PermissionUtil
            if (PermissionUtil.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
                val member = findMember(mMeetingInfo.meetingUID)
                // If no member matches, nothing happens: no toast and no state change.
                if (member != null) {
                    // Unmuting is refused only when audio is off, the role type is 3, self-unmute
                    // is disabled and the self uid is not the main venue; muting is never blocked
                    // here. For example, audio off, type 3, option false and another venue gives
                    // the warning toast and leaves mConfig unchanged.
                    if (!mConfig.localAudioEnable &&
                        member.role.type == 3 &&
                        !mMeetingInfo.options.isUnmuteSelfEnable &&
                        mMeetingInfo.mainVenueUid != mSelfUid.get()
                    ) {
                        CustomToast.showWithIcon(
                            context,
                            context.getString(R.string.toast_ban_unmute_self),
                            R.drawable.sound_warining_icon
                        )
                    } else {
                        // This requests the opposite of the current state; localAudioEnable itself
                        // is assigned later, in the onResumed binder.
                        mConfig.changeLocalAudioState = !mConfig.localAudioEnable
                        // 麦克风开关修改提示toast
                        if (mConfig.changeLocalAudioState) {
                            CustomToast.show(context, context.getString(R.string.host_device_member_invite_open_audio))
                        } else {
                            CustomToast.show(context, context.getString(R.string.text_you_mute))
                        }
                        // The statistics event is posted only for toggles from the member view,
                        // not from the toolbar.
                        if (isFromMemberView) {
                            StatisticsSDKProxy.postEvent(
                                "mh_inMeeting_participant_personalMore_mute",
                                mapOf("event_result" to if (mConfig.changeLocalAudioState) "on" else "off")
                            )
                        }
                    }
                }
            } else {
                // Without permission the toggle is not performed; the user must toggle again after
                // granting it.
                requestPermission(Manifest.permission.RECORD_AUDIO, PermissionUtil.REQUEST_AUDIO)
            }
        }
    }

    /**
     * 控制本地视频的开关
     */
    override fun toggleLocalVideoEnable() {
        runOnServiceThread {
            AppLogger.logWithTag(TAG, "toggleLocalVideoEnable: ${!mConfig.localVideoEnable}")
            val permissionUtil = PermissionUtil
            if (PermissionUtil.hasPermission(context, Manifest.permission.CAMERA)) {
                // If no member matches, the whole task ends here, so no statistics event is
                // posted.
                val member = findMember(mMeetingInfo.meetingUID) ?: return@runOnServiceThread
                // There are three refusal cases. The first is turning on with role type 3 when
                // self video is disabled, unless the self uid is the main venue. The second is
                // turning on as a non-host without the turn-on permission. The third is turning
                // off as a non-host without the turn-off permission. A host passes the last two
                // checks.
                if ((!mConfig.localVideoEnable &&
                        member.role.type == 3 &&
                        !mMeetingInfo.options.isTurnOnVideoSelfEnable &&
                        mMeetingInfo.mainVenueUid != mSelfUid.get()) ||
                    (!mConfig.localVideoEnable &&
                        !mMeetingInfo.selfIsHost &&
                        !RoleUtils.isTurnOnVideoSelfEnable(member.permissions)) ||
                    (mConfig.localVideoEnable &&
                        !mMeetingInfo.selfIsHost &&
                        !RoleUtils.isTurnOffVideoSelfEnable(member.permissions))
                ) {
                    CustomToast.showWithIcon(
                        context,
                        context.getString(R.string.toast_ban_video_self),
                        R.drawable.video_warining_icon
                    )
                } else {
                    mConfig.changeLocalVideoState = !mConfig.localVideoEnable
                    if (mConfig.changeLocalVideoState) {
                        CustomToast.show(context, context.getString(R.string.text_you_open_camera))
                    } else {
                        CustomToast.show(context, context.getString(R.string.text_you_close_camera))
                    }
                }
                // This runs whether or not the toggle was refused, and reports
                // changeLocalVideoState as it stands after the branch above.
                StatisticsSDKProxy.postEvent(
                    "mh_inMeeting_toolbar_camera",
                    mapOf("event_result" to if (mConfig.changeLocalVideoState) "on" else "off")
                )
            } else {
                requestPermission(Manifest.permission.CAMERA, PermissionUtil.REQUEST_CAMERA)
            }
        }
    }

    /**
     * The device listener registered here stays active until onPaused removes it.
     */
    override fun onResumed() {
        mMediaEngine.addDeviceEventListener(this)
        if (mMeetingInfo.options.isMeetingMuted) {
            CustomToast.showWithIcon(
                context,
                context.getString(R.string.text_new_user_join_mute),
                R.drawable.sound_warining_icon
            )
        }
        // 增加对摄像头状态改变事件的订阅
        addBinder(mConfig.changeLocalVideoStateObservable) {
            AppLogger.infoWithTag(TAG, "changeLocalVideoStateObservable $it")
            runOnServiceThread {
                // The desired state is recorded before the engine answers. On opening, cameraOpen
                // then takes the engine's result.
                mConfig.localVideoEnable = it
                if (it) {
                    mMediaEngine.openLocalVideo(it) { r ->
                        AppLogger.infoWithTag(TAG, "open local video result: $r")
                        mConfig.cameraOpen = r
                    }
                } else {
                    mMediaEngine.openLocalVideo(it) { r ->
                        AppLogger.infoWithTag(TAG, "close local video result: $r")
                        mConfig.cameraOpen = true
                    }
                }
                // The member's video flag follows the emitted value whatever the engine returned,
                // unlike the audio path below.
                val member = findMember(mMeetingInfo.meetingUID)
                if (member != null) {
                    member.isVideoEnable = it
                    mMeetingInfo.hasMemberVideoChange(member)
                }
            }
        }
        addBinder(mConfig.changeLocalAudioStateObservable) {
            AppLogger.infoWithTag(TAG, "changeLocalAudioStateObservable: $it ")
            runOnServiceThread {
                // localAudioEnable is set immediately, but the member and system mic are updated
                // only when the engine reports success.
                mConfig.localAudioEnable = it
                mMediaEngine.openLocalAudio(it) {
                        result ->
                    AppLogger.logWithTag(
                        TAG,
                        "update local audio enable: $it result: $result"
                    )
                    if (result) {
                        findMember(mMeetingInfo.meetingUID)?.let { member ->
                            member.isAudioEnable = it
                            mMeetingInfo.hasMemberAudioChange(member)
                            // The system mute flag is inverted: audio on gives "0" and audio off
                            // gives "1".
                            val muteState = if (it) "0" else "1"
                            SystemControlHelper.setMicMuteState(muteState)
                        }
                    }
                }
            }
        }
    }

    override fun onPaused(exitCode: Int) {
        mMediaEngine.removeDeviceEventListener(this)
    }

    /**
     * Scans the member list linearly and returns the first member whose uid equals fid, or null
     * when none does.
     */
    private fun findMember(fid: String): MeetingMember? {
        mMeetingInfo.memberList.forEach {
            if (it.uid == fid) {
                return it
            }
        }
        return null
    }

    private fun requestPermission(permission: String, requestCode: Int) {
        // The activity is held weakly; if it has been collected, no permission dialog is shown.
        val activity = mCurrentActivityProvider.get().get()
        if (activity != null) {
            val permissions = arrayOf(permission)
            // Permission is checked again against the activity so that a request is made only when
            // it is still missing.
            if (!PermissionUtil.hasPermissions(activity, permissions)) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode)
            }
        }
    }

    /**
     * A newly added device reopens local video with the current desired state, and cameraOpen
     * records the result.
     */
    override fun onDeviceAdded(device: MaxDeviceInfo) {
        mMediaEngine.openLocalVideo(mConfig.localVideoEnable) { r ->
            AppLogger.infoWithTag(
                TAG,
                "onDeviceAdded open local video result $r"
            )
            mConfig.cameraOpen = r
        }
    }

    /**
     * Device errors and removals are received but not acted on.
     */
    override fun onDeviceError(device: MaxDeviceInfo, errorCode: MaxRet) {

    }

    override fun onDeviceRemoved(device: MaxDeviceInfo) {
    }

    companion object {
        private const val TAG = "MediaConfigServiceImp"
    }
}

/*
 * Handles messages from a paired controller by switching on the numeric type in the message body
 * and applying each one to local settings, media, meeting or call state. Each message's JSON data
 * is parsed with Gson into a small model. If parsing fails, the error is logged and that message
 * is dropped. Replies go back through the injected send service, either to the sender's controlId
 * or to every id from PairInfo. The resume and pause hooks do nothing, so this service keeps no
 * state of its own between messages.
 */
package com.evrebex.captain.fenranor.service.user.pair

import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.call.model.CallResponseType
import com.evrebex.captain.fenranor.lib.server.model.ReceiveMcMessage
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.pair.CloseDialogInfo
import com.evrebex.captain.fenranor.model.pair.JoinMeetingInfo
import com.evrebex.captain.fenranor.model.pair.MicrophoneCheckInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.pair.ScreenSelectInfo
import com.evrebex.captain.fenranor.model.pair.SelectInfo
import com.evrebex.captain.fenranor.model.pair.SwitchInfo
import com.evrebex.captain.fenranor.model.pair.SyncMeetingInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.app.audio.IAudioService
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.service.user.call.CallService
import com.evrebex.captain.fenranor.service.user.media.IMediaService
import com.evrebex.captain.fenranor.service.user.mediasetting.MediaSettingService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * @name McReceiveMessageService
 * @description 接收遥控消息服务
 *
 */
class McReceiveMessageService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mMcSendMessageService: IMcSendMessageService,
    private val mSettingConfigInfo: SettingConfigInfo,
    private val mMediaConfig: MediaConfig,
    private val mMediaService: IMediaService,
    private val mTempPersistent: TempPersistent,
    private val mConfigService: IAppConfigService,
    private val mMeetingControlService: IMeetingControlService,
    private val mPairInfo: PairInfo,
    private val mUserInfo: UserInfo,
    private val mAudioService: IAudioService,
    private val mContactsInfo: ContactsInfo,
    private val mCallService: CallService,
    private val mMediaSettingService: MediaSettingService,
    private val mAlertInfo: AlertInfo
) : ReactiveService(serviceThread, workerThread), IMcReceiveMessageService {
    companion object {
        private const val TAG = "McReceiveMessageService"
    }

    /**
     * Empty on purpose in effect: nothing is registered or released on resume or pause.
     */
    override fun onResumed() {
    }

    override fun onPaused(exitCode: Int) {
    }

    /**
     * Types not listed here, such as 10005, fall through the when with no effect and no log. The
     * parse helpers return null on bad data, so the ?.let skips the branch.
     */
    override fun onReceiveMessage(msg: ReceiveMcMessage) {
        when (msg.body.type) {
            // 同步全量数据
            10000 -> {
                // The full sync is sent only to the sender, whose controlId is wrapped in a
                // one-item list.
                mMcSendMessageService.syncAllInfo(arrayListOf(msg.controlId))
            }
            // 入会消息
            10001 -> handleJoinMeeting(msg.body.data, msg.controlId)
            // 入会麦克风
            10002 -> parseSwitchInfo(msg.body.data)?.let {
                // Each switch writes both the temp persistent value and the live setting, keeping
                // the two in step with the same isOpen.
                mTempPersistent.audioDefaultOptionEnable = it.isOpen
                mSettingConfigInfo.isJoinDefaultMicrophone = it.isOpen
            }
            // 入会摄像头
            10003 -> parseSwitchInfo(msg.body.data)?.let {
                mTempPersistent.videoDefaultOptionEnable = it.isOpen
                mSettingConfigInfo.isJoinDefaultCamera = it.isOpen
            }
            // 本地预览
            10004 -> parseSwitchInfo(msg.body.data)?.let {
                mTempPersistent.isHomeLocalPreviewEnable = it.isOpen
                mSettingConfigInfo.isHomeLocalPreview = it.isOpen
            }
            // 镜像
            10006 -> parseSwitchInfo(msg.body.data)?.let {
                mTempPersistent.mirrorConfigEnable = it.isOpen
                // Mirror and self-active go to MediaConfig rather than SettingConfigInfo, still
                // paired with a temp persistent write.
                mMediaConfig.setMirrorConfigEnabled(it.isOpen)
            }
            // 聚焦
            10007 -> parseSwitchInfo(msg.body.data)?.let {
                mTempPersistent.selfActiveEnable = it.isOpen
                mMediaConfig.setSelfActiveEnabled(it.isOpen)
            }
            // 切换摄像头
            10008 -> parseScreenSelectInfo(msg.body.data)?.let { info ->
                if (info.screen == 0) {
                    // Only screen 0 is acted on, and other screen values are ignored. A result of
                    // 0 records the new index. Any other result reports the still-recorded
                    // selection back, so for example a failed switch from 0 to 2 sends 0.
                    mMediaSettingService.selectCamera(info.index){ result ->
                        if(result == 0) {
                            mMediaConfig.setCameraSelected(info.index)
                        } else {
                            mMcSendMessageService.sendCameraSelect(mMediaConfig.getCameraSelected())
                        }
                    }
                }
            }
            // 扬声器检查
            10012 -> {
                // No data is parsed for this type, so the body content is ignored.
                mMediaService.onReceiveSpeakerCheck()
            }
            // 扬声器音量
            10014 -> parseSelectInfo(msg.body.data)?.let {
                // The parsed index is passed straight to setVolume with no range check here.
                mAudioService.setVolume(it.index)
            }
            // 麦克风检查
            10015 -> parseMicrophoneCheckInfo(msg.body.data)?.let {
                mMediaService.onReceiveMicroPhoneCheck(it.isCheck)
            }
            // 自动增益开关
            10022 -> parseSwitchInfo(msg.body.data)?.let {
                // Unlike the toggles above, AGC and AEC are written only to MediaConfig, not to
                // TempPersistent.
                mMediaConfig.setAudioAgcEnable(it.isOpen)
            }
            // 回声消除开关
            10023 -> parseSwitchInfo(msg.body.data)?.let {
                mMediaConfig.setAudioAecEnable(it.isOpen)
            }
            // 离会
            12001 -> handleLeaveMeeting()
            // 关闭对话框
            30001 -> handleCloseDialog(msg.body.data, msg.controlId)
        }
    }

    /**
     * 解析开关信息
     */
    private fun parseSwitchInfo(body: String): SwitchInfo? {
        // A new Gson is built per call. Any exception during parsing is logged at debug level and
        // turned into null. Gson itself can also return null for empty input, which callers handle
        // the same way.
        return try {
            val switchInfo = Gson().fromJson(body, SwitchInfo::class.java)
            switchInfo
        }
        catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "handleSwitchInfo parse error: $e")
            null
        }
    }

    /**
     * 解析设备选择信息
     */
    private fun parseSelectInfo(body: String): SelectInfo? {
        // Same parse-or-null pattern as parseSwitchInfo, used for the speaker volume index.
        return try {
            val selectInfo = Gson().fromJson(body, SelectInfo::class.java)
            selectInfo
        }
        catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "handleSelectInfo parse error: $e")
            null
        }
    }

    /**
     * 解析屏幕设备选择信息
     */
    private fun parseScreenSelectInfo(body: String): ScreenSelectInfo? {
        // Same parse-or-null pattern, used for camera switching, where both screen and index are
        // read.
        return try {
            val selectInfo = Gson().fromJson(body, ScreenSelectInfo::class.java)
            selectInfo
        }
        catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "handleScreenSelectInfo parse error: $e")
            null
        }
    }

    /**
     * 处理入会信息
     */
    private fun handleJoinMeeting(body: String, controlId: String) {
        // This stays null if parsing fails, but the meeting check below runs either way.
        var joinMeetingInfo: JoinMeetingInfo? = null

        try {
            joinMeetingInfo = Gson().fromJson(body, JoinMeetingInfo::class.java)
        }
        catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "handleJoinMeeting parse error: $e")
        }

        // When a meeting already exists, the request is not acted on. Instead, the current meeting
        // state is sent to all paired controllers, not just the sender. A missing sessionId or
        // meetingUID is sent as an empty string.
        if (DaggerGraph.meeting != null) {
            val info = SyncMeetingInfo(
                true,
                0,
                "",
                mUserInfo.joinMeetingOperatorId,
                DaggerGraph.meeting?.meetingInfo?.sessionId ?: "",
                DaggerGraph.meeting?.meetingInfo?.meetingUID ?: ""
            )
            mMcSendMessageService.sendSyncMeetingInfo(info, mPairInfo.getControllerIds())
        }
        else if (joinMeetingInfo != null) {
            joinMeetingInfo.let {
                // An empty code means create a new meeting. The mute flags are the inverse of the
                // default join settings, so isJoinDefaultMicrophone true gives muteAudio false.
                if (it.code.isEmpty()) {
                    val mute = !mSettingConfigInfo.isJoinDefaultMicrophone
                    val videoMute = !mSettingConfigInfo.isJoinDefaultCamera
                    mMeetingControlService.create(muteVideo = videoMute, muteAudio = mute, id = controlId)
                }
                else {
                    // Otherwise the given code is joined. The message's open-camera and open-mic
                    // flags are inverted into mute flags, and the sender's controlId is passed as
                    // id.
                    mMeetingControlService.join(
                        it.code,
                        "",
                        it.password,
                        !it.isOpenCamera,
                        !it.isOpenMic,
                        it.name,
                        id = controlId
                    )
                }
            }
        }
    }

    /**
     * 处理离会信息
     */
    private fun handleLeaveMeeting() {
        // Inside a meeting, a normal quit is issued. Otherwise there is nothing to leave, so all
        // controllers are told the device is not in a meeting.
        if(mUserInfo.isInMeeting) {
            mMeetingControlService.quit(IMeetingControlService.QuitOption.NORMAL)
        } else {
            val info = SyncMeetingInfo(false, 0, "")
            mMcSendMessageService.sendSyncMeetingInfo(info, mPairInfo.getControllerIds())
        }
    }

    /**
     * 处理关闭对话框信息
     */
    private fun handleCloseDialog(body: String, controlId: String) {
        var closeDialogInfo: CloseDialogInfo? = null

        try {
            closeDialogInfo = Gson().fromJson(body, CloseDialogInfo::class.java)
        }
        catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "handleCloseDialog parse error: $e")
        }

        // The whole block is skipped when parsing failed, so no other controller is notified
        // either.
        closeDialogInfo?.apply {
            // For code 90000, operate 0 answers the active incoming call with ACCEPT, and any
            // other operate answers with BUSY. The alert is not closed by code in this branch.
            if(this.code == 90000) {
                if(this.operate == 0) {
                    handleCallResponse(CallResponseType.ACCEPT.value)
                } else {
                    handleCallResponse(CallResponseType.BUSY.value)
                }

            } else {
                // Code 403103014 gets extra handling first. It and every other code then close the
                // matching alert by code.
                if (this.code == 403103014) {
                    handleBenefitCreateError(closeDialogInfo)
                }
                mAlertInfo.closeByCode(this.code)
            }

            // The close is relayed once for each connected controller whose controlId differs from
            // the sender. For example, with the sender and two others connected it runs twice, and
            // each call carries only code and operate.
            for(peer in mPairInfo.connectedControllers) {
                if(peer.controlId != controlId) {
                    mMcSendMessageService.sendCloseDialog(this.code, this.operate)
                }
            }
        }
    }

    /**
     * With operate 0, the saved createJoinExtra is used to dismiss the other meeting and create
     * again, and nothing happens if that extra is null. Any other operate clears the call data
     * instead.
     */
    private fun handleBenefitCreateError(info: CloseDialogInfo) {
        AppLogger.infoWithTag(TAG, "handleBenefitCreateError")
        if (info.operate == 0) {
            mUserInfo.createJoinExtra?.let {
                mMeetingControlService.dismissOtherMeetingAndCreate(
                    it.sessionId,
                    it.needPublish,
                    mUserInfo.isJoinFixedMeetingFail
                )
            }
        } else {
            mCallService.clearCallData()
        }
    }

    /**
     * The response is sent only when there is an active received call with an id. Otherwise it is
     * dropped without a log.
     */
    private fun handleCallResponse(resp: Int) {
        mContactsInfo.activeReceiveCall?.id?.let {
            mCallService.callResponse(it, resp)
        }
    }

    /**
     * 解析麦克风检查信息
     */
    private fun parseMicrophoneCheckInfo(body: String): MicrophoneCheckInfo? {
        // Same parse-or-null pattern, used for the microphone check flag.
        return try {
            val microphoneCheckInfo = Gson().fromJson(body, MicrophoneCheckInfo::class.java)
            microphoneCheckInfo
        }
        catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "parseMicrophoneCheckInfo parse error: $e")
            null
        }
    }
}

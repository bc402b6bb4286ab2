/*
 * Sends this device's terminal details, settings and meeting state to paired controllers as JSON
 * control messages through the server engine. While resumed, bindings on setting, media and
 * user-state observables forward each change to the current controller ids, each kind under its
 * own numeric message type. Public methods let callers send full snapshots or single events to
 * given ids. Every send builds its payload on the worker thread with a fresh Gson and calls
 * sendControlMessage with the type, the JSON string and the targets, and most senders return early
 * on an empty id list so nothing is queued when no controller is paired.
 */
package com.evrebex.captain.fenranor.service.user.pair

import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.server.IServerEngine
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.pair.CloseDialogInfo
import com.evrebex.captain.fenranor.model.pair.MCSupportConfig
import com.evrebex.captain.fenranor.model.pair.MicrophoneCheckInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.pair.ScreenCamera
import com.evrebex.captain.fenranor.model.pair.ScreenSelectInfo
import com.evrebex.captain.fenranor.model.pair.SelectInfo
import com.evrebex.captain.fenranor.model.pair.SettingInfo
import com.evrebex.captain.fenranor.model.pair.SwitchInfo
import com.evrebex.captain.fenranor.model.pair.SyncMeetingInfo
import com.evrebex.captain.fenranor.model.pair.TerminalInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.app.audio.IAudioService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Controller ids are never cached here; each send asks mPairInfo at emission time, so a controller
 * paired after resume still receives later changes.
 */
internal class McSendMessageService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mDeviceInfo: DeviceInfo,
    private val mUserInfo: UserInfo,
    val mPairInfo: PairInfo,
    val mServerEngine : IServerEngine,
    private val mTempPersistent: TempPersistent,
    private val mSettingConfigInfo: SettingConfigInfo,
    private val mMediaConfig: MediaConfig,
    private val mVideoSDK: IMediaEngine,
    private val mAudioService: IAudioService
) : ReactiveService(serviceThread, workerThread),IMcSendMessageService {

    companion object {
        private const val TAG = "McSendMessageService"
    }

    /**
     * Each binder maps one observable to one message type, for example a camera-default toggle to
     * true becomes SwitchInfo(true) sent under 20003 to every current controller.
     */
    override fun onResumed() {
        addBinder(mSettingConfigInfo.isJoinDefaultMicrophoneObservable) {
            sendSwitchInfo(20002, it, mPairInfo.getControllerIds())
        }

        addBinder(mSettingConfigInfo.isJoinDefaultCameraObservable) {
            sendSwitchInfo(20003, it, mPairInfo.getControllerIds())
        }

        addBinder(mSettingConfigInfo.isHomeLocalPreviewObservable) {
            sendSwitchInfo(20004, it, mPairInfo.getControllerIds())
        }

        addBinder(mMediaConfig.getMirrorConfigEnabledObservable()) {
            sendSwitchInfo(20006, it, mPairInfo.getControllerIds())
        }

        addBinder(mMediaConfig.getSelfActiveEnabledObservable()) {
            sendSwitchInfo(20007, it, mPairInfo.getControllerIds())
        }

        // The selected camera index is sent as ScreenSelectInfo under 20008, the same type that
        // sendCameraSelect uses.
        addBinder(mMediaConfig.getCameraSelectedObservable()) {
            sendScreenSelectInfo(20008, it, mPairInfo.getControllerIds())
        }

        addBinder(mMediaConfig.isAudioAgcEnabledObservable()) {
            sendSwitchInfo(20022, it, mPairInfo.getControllerIds())
        }

        addBinder(mMediaConfig.isAudioAecEnabledObservable()) {
            sendSwitchInfo(20023, it, mPairInfo.getControllerIds())
        }

        addBinder(mUserInfo.getUserStateObservable()) {
            AppLogger.info("isInMeeting $it" + ", remove ${mUserInfo.removedByHost}")
            // Meeting state is read from mUserInfo rather than from the emitted value; removal by
            // the host reports 1007 and every other state reports 0.
            val errorCode = if (mUserInfo.removedByHost) {
                // 被主机踢出会议
                1007
            } else {
                0
            }
            // Session id and meeting UID fall back to empty strings when DaggerGraph.meeting or
            // its meetingInfo is null.
            sendSyncMeetingInfo(
                SyncMeetingInfo(
                    mUserInfo.isInMeeting,
                    errorCode,
                    "",
                    mUserInfo.joinMeetingOperatorId,
                    DaggerGraph.meeting?.meetingInfo?.sessionId ?: "",
                    DaggerGraph.meeting?.meetingInfo?.meetingUID ?: ""
                ),
                mPairInfo.getControllerIds()
            )
            // The operator id is cleared only after the sync message has been built, so the join
            // notification still carries who started the join.
            if (mUserInfo.isInMeeting) {
                // 入会后清空加入会议的操作者
                mUserInfo.joinMeetingOperatorId = ""
            }
        }

        addBinder(mUserInfo.getCreateErrorObservable()){
            // A value of -1 means no error; any other code is forwarded as not-in-meeting with the
            // stored message, operator id and extra data.
            if(it != -1){
                sendSyncMeetingInfo(SyncMeetingInfo(false, it, mUserInfo.createErrorMsg, mUserInfo.joinMeetingOperatorId, extra = mUserInfo.createJoinExtra), mPairInfo.getControllerIds())
            }
        }

        addBinder(mUserInfo.getJoinErrorObservable()){
            if(it != -1){
                sendSyncMeetingInfo(SyncMeetingInfo(false, it, mUserInfo.joinErrorMsg, mUserInfo.joinMeetingOperatorId, extra = mUserInfo.createJoinExtra), mPairInfo.getControllerIds())
            }
        }

        // throttleLatest passes at most one volume value per second while keeping the newest one,
        // so a quick volume drag sends a few updates instead of one per step.
        addBinder(
            mSettingConfigInfo.speakerVolumeObservable.throttleLatest(1, TimeUnit.SECONDS)
        ) {
            sendSpeakerVolumeInfo(it, mPairInfo.getControllerIds())
        }
    }

    override fun onPaused(exitCode: Int) {
    }

    /**
     * Type 21001 carries terminal name and number, user id, last meeting id and the supported
     * feature configs.
     */
    override fun sendTerminalInfoMessage(ids: List<String>) {
        AppLogger.infoWithTag(TAG, "sendTerminalInfoMessage, ids = $ids")
        if (ids.isEmpty()) {
            return
        }
        runOnWorkerThread {

            val mGson = Gson()
            val terminalInfo = TerminalInfo(
                mDeviceInfo.terminateName,
                mDeviceInfo.terminalNumber,
                mUserInfo.userId,
                mTempPersistent.lastMeetingId,
                MCSupportConfig.CONFIGS
            )
            val terminalInfoData = mGson.toJson(terminalInfo)
            mServerEngine.sendControlMessage(21001, terminalInfoData, ids)
        }
    }

    /**
     * The virtual room object is serialized as it stands and sent under 21005.
     */
    override fun sendVirtualRoom(ids : List<String>) {
        AppLogger.infoWithTag(TAG, "sendVirtualRoom, ids = $ids")
        if (ids.isEmpty()) {
            return
        }
        runOnWorkerThread {

            val mGson = Gson()
            val virtualRoom = mDeviceInfo.virtualRoom

            val terminalInfoData = mGson.toJson(virtualRoom)
            mServerEngine.sendControlMessage(21005, terminalInfoData, ids)
        }
    }

    override fun sendSettingInfoMessage(ids: List<String>) {
        AppLogger.infoWithTag(TAG, "sendSettingInfoMessage, ids = $ids")
        if (ids.isEmpty()) {
            return
        }
        // getSettingInfo runs on the worker thread, so the camera listing it performs does not
        // block the caller.
        runOnWorkerThread {
            val setting = getSettingInfo()
            val mGson = Gson()
            val settingInfoData: String = mGson.toJson(setting)
            mServerEngine.sendControlMessage(21002, settingInfoData, ids)
        }
    }

    /**
     * Sends to all current controllers, unlike the id-taking senders, which target only the ids
     * passed in.
     */
    override fun sendCameraSelect(index: Int) {
        sendScreenSelectInfo(20008, index, mPairInfo.getControllerIds())
    }

    /**
     * Sends a full snapshot to the given ids in the order terminal, settings, optional virtual
     * room, then meeting state; each send is queued separately, and an empty list makes each of
     * them return early.
     */
    override fun syncAllInfo(ids: List<String>) {
        sendTerminalInfoMessage(ids)

        sendSettingInfoMessage(ids)

        // Skipped while the virtual room id is empty.
        if(mDeviceInfo.virtualRoom.id.isNotEmpty()){ //虚拟房间 id 不为空时才发送
            sendVirtualRoom(ids)
        }

        // The error code is always 0 here, even when the user was removed by the host, unlike the
        // user-state binder, which reports 1007.
        sendSyncMeetingInfo(
            SyncMeetingInfo(
                mUserInfo.isInMeeting,
                0,
                "",
                mUserInfo.joinMeetingOperatorId,
                DaggerGraph.meeting?.meetingInfo?.sessionId ?: "",
                DaggerGraph.meeting?.meetingInfo?.meetingUID ?: ""
            ),
            ids
        )
    }

    /**
     * There is no empty-id check here, so sendControlMessage is called under 30001 even when no
     * controller is paired.
     */
    override fun sendCloseDialog(code: Int, operate: Int) {
        AppLogger.verboseWithTag(TAG, "sendCloseDialog code: $code")
        runOnWorkerThread {
            val closeDialogData = CloseDialogInfo(code, operate)
            val mGson = Gson()
            val data = mGson.toJson(closeDialogData)
            mServerEngine.sendControlMessage(30001, data, mPairInfo.getControllerIds())
        }
    }

    /**
     * Type 20015 carries whether the microphone check is active, and is sent to the current
     * controllers without an empty-id check.
     */
    override fun sendMicroPhoneCheck(isCheck: Boolean) {
        AppLogger.verboseWithTag(TAG, "sendMicroPhoneCheck isCheck: $isCheck")
        runOnWorkerThread {
            val microphoneCheckInfo = MicrophoneCheckInfo(isCheck)
            val mGson = Gson()
            val data = mGson.toJson(microphoneCheckInfo)
            mServerEngine.sendControlMessage(20015, data, mPairInfo.getControllerIds())
        }
    }

    /**
     * 发送开关信息
     */
    private fun sendSwitchInfo(type: Int, isOpen: Boolean, ids: List<String>) {
        AppLogger.infoWithTag(
            TAG,
            "sendSwitchInfo, type: $type, isOpen: $isOpen, ids = $ids"
        )
        if (ids.isEmpty()) {
            return
        }
        runOnWorkerThread {
            val settingInfoData = SwitchInfo(isOpen)
            val mGson = Gson()
            val data = mGson.toJson(settingInfoData)
            mServerEngine.sendControlMessage(type, data, ids)
        }
    }

    /**
     * Wraps a plain index in SelectInfo and sends it under the caller's type.
     */
    private fun sendSelectInfo(type: Int, index: Int, ids: List<String>) {
        AppLogger.infoWithTag(
            TAG,
            "sendSelectInfo, type: $type, index: $index, ids = $ids"
        )
        if (ids.isEmpty()) {
            return
        }
        runOnWorkerThread {
            val selectInfo = SelectInfo(index)
            val mGson = Gson()
            val data = mGson.toJson(selectInfo)
            mServerEngine.sendControlMessage(type, data, ids)
        }
    }


    /**
     * 发送屏幕选择信息
     */
    private fun sendScreenSelectInfo(type: Int, index: Int, ids: List<String>) {
        AppLogger.infoWithTag(
            TAG,
            "sendScreenSelectInfo, type: $type, index: $index, ids = $ids"
        )
        if (ids.isEmpty()) {
            return
        }
        runOnWorkerThread {
            val settingInfoData = ScreenSelectInfo(index)
            val mGson = Gson()
            val data = mGson.toJson(settingInfoData)
            mServerEngine.sendControlMessage(type, data, ids)
        }
    }

    /**
     * All meeting-state messages go out under 20001, whether from the binders, syncAllInfo or
     * outside callers.
     */
    override fun sendSyncMeetingInfo(info: SyncMeetingInfo, ids: List<String>) {
        AppLogger.infoWithTag(TAG, "sendSyncMeetingInfo ids: $ids, info: $info")
        if(ids.isEmpty()){
            return
        }
        runOnWorkerThread {
            val mGson = Gson()
            val syncMeetingData = mGson.toJson(info)
            mServerEngine.sendControlMessage(20001, syncMeetingData, ids)
        }
    }

    /**
     * The volume travels in a SelectInfo payload under 20014, so controllers read it as an
     * index-shaped value.
     */
    override fun sendSpeakerVolumeInfo(nowVolume: Int, ids: List<String>) {
        AppLogger.infoWithTag(
            TAG,
            "sendSpeakerVolumeInfo nowVolume: $nowVolume, ids: $ids"
        )
        if (ids.isEmpty()) {
            return
        }
        runOnWorkerThread {
            val volumeInfo = SelectInfo(nowVolume)
            val data = Gson().toJson(volumeInfo)
            mServerEngine.sendControlMessage(20014, data, ids)
        }
    }

    /**
     * Builds a point-in-time snapshot from the settings, media config, video engine and audio
     * service, read on whichever thread calls it.
     */
    private fun getSettingInfo(): SettingInfo {

        val cameraIndex = mMediaConfig.getCameraSelected()
        // Only one screen entry is reported, fixed at screen 0 and pointing at the selected camera
        // index.
        val screenSettingData = ScreenCamera(0, cameraIndex)
        val cameraList = mVideoSDK.listCameras()
        val cameraListData = arrayListOf<String>()

        // The camera names are copied into a new list, so an empty result from the engine gives an
        // empty list rather than a failure.
        if (cameraList.isNotEmpty()) {
            for (camera in cameraList) {
                cameraListData.add(camera)
            }
        }

        // Arguments are positional; the fixed 1, the zeros and the empty lists are the same in
        // every snapshot, and only the flags, the camera data and the volumes change.
        return SettingInfo(
            1,
            mSettingConfigInfo.isJoinDefaultMicrophone,
            mSettingConfigInfo.isJoinDefaultCamera,
            mSettingConfigInfo.isHomeLocalPreview,
            mMediaConfig.getMirrorConfigEnabled(),
            mMediaConfig.getSelfActiveEnabled(),
            mMediaConfig.isAudioAgcEnable(),
            mMediaConfig.isAudioAecEnable(),
            mMediaConfig.isMicTestRecording(),
            arrayListOf(screenSettingData),
            cameraListData,
            0,
            arrayListOf(),
            mAudioService.nowVolume,
            mAudioService.maxVolume,
            0,
            arrayListOf(),
        )
    }


}

/*
 * Declares the outgoing messages this side pushes to paired controllers. Most methods take a list
 * of controller ids, while the microphone-check and camera-select messages take no ids.
 */
package com.evrebex.captain.fenranor.service.user.pair

import com.evrebex.captain.fenranor.model.pair.SyncMeetingInfo
import com.evrebex.captain.fenranor.service.IService

/**
 * @name IMcSendMessageService
 *
 */
interface IMcSendMessageService: IService {
    fun sendSyncMeetingInfo(info: SyncMeetingInfo, ids: List<String>)

    /**
     * These three default ids to an empty list, so callers may omit it.
     */
    fun sendTerminalInfoMessage(ids: List<String> = emptyList())
    fun sendSettingInfoMessage(ids: List<String> = emptyList())
    fun sendVirtualRoom(ids: List<String> = emptyList())
    fun sendMicroPhoneCheck(isCheck: Boolean)
    fun sendCameraSelect(index: Int)

    fun sendCloseDialog(code: Int, operate: Int = 0)

    fun sendSpeakerVolumeInfo(nowVolume: Int, ids: List<String>)

    fun syncAllInfo(ids: List<String>)
}

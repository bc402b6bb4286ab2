/*
 * Listens on the SOCKET_TYPE socket for two events and copies what they carry into shared injected
 * objects; the class keeps no state of its own. An appointment update only sets the
 * isReceiveUpdateEvent flag on AppointmentInfo and does not parse its payload. A record-option
 * update is parsed with Gson into RecordModeState and written into SettingConfigInfo. On
 * connection the same flag is set and the record clarity is requested again through
 * IUserSettingService.
 */
package com.evrebex.captain.fenranor.service.user.appointment

import com.evrebex.captain.fenranor.model.appointment.AppointmentInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.setting.RecordModeState
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.BaseSocketEventService
import com.evrebex.captain.fenranor.service.SocketEvent
import com.evrebex.captain.fenranor.service.user.setting.IUserSettingService
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * 预定服务的 socket 服务
 * 同步预定状态
 * 供预定相关的数据刷新使用
 */
class AppointmentSocketService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mUserInfo: UserInfo,
    private val mAppointmentInfo: AppointmentInfo,
    private val mSettingConfigInfo: SettingConfigInfo,
    private val mUserSettingService: IUserSettingService,
    mServerInfo: ServerInfo
) : BaseSocketEventService(serviceThread, workerThread, mUserInfo, mServerInfo) {

    override fun onSocketConnected() {
        AppLogger.verboseWithTag(TAG, "onSocketConnected")
        // socket 重连，说明需要刷新预定信息
        mAppointmentInfo.isReceiveUpdateEvent = true
        // Events sent while the socket was down were missed, so the clarity setting is requested
        // again on every connect.
        mUserSettingService.getRecordClarity()
    }

    override fun onSocketEvents(): List<SocketEvent> {
        val eventList = ArrayList<SocketEvent>()
        eventList.add(SocketEvent(MSG_UPDATE) {
            AppLogger.infoWithTag(TAG, "appointment socket update: $it")
            // Only the flag is set; whatever data the event carries is logged but never read.
            mAppointmentInfo.isReceiveUpdateEvent = true
        })
        eventList.add(SocketEvent(RECORD_STATUS) {
            AppLogger.infoWithTag(TAG, "record clarity status socket: $it")
            // The payload is turned into a string before parsing, so it must be JSON text that
            // matches RecordModeState.
            handleRecordModeState(it.toString())
        })
        return eventList
    }

    private fun handleRecordModeState(data: String) {
        try {
            val recordModeState = Gson().fromJson(data, RecordModeState::class.java)
            mSettingConfigInfo.isAllowChangeRecordHd = recordModeState.allowHdRecord
            // Only a value of exactly 1 turns HD recording on; for example 0 or 2 both give false.
            mSettingConfigInfo.isRecordHdEnable = recordModeState.recordClarity == 1
        } catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "parse error for $data")
            CrashReportUtil.generateCustomLog(e)
        }
    }

    override fun isStartSocketIOWhenResumed(): Boolean {
        // 服务一直开启
        return true
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun getSocketType(): String {
        return SOCKET_TYPE
    }

    companion object {
        private const val TAG = "AppointmentSocketService"
        /**
         * These event names have to match exactly the ones the server emits, or the handlers are
         * never called.
         */
        private const val SOCKET_TYPE = "meeting_meeting_v2"
        private const val MSG_UPDATE = "meeting.meeting.meeting_device.update"
        private const val RECORD_STATUS = "meeting.meeting.user_default_option.update"

    }
}

/*
 * Listens on the "meeting_control_v1" socket channel for five remote-control events and routes
 * each one to the log-upload, device-info, pairing or message service. It overrides hooks of
 * BaseSocketEventService: onSocketEvents supplies the name-to-handler table, and onSocketConnected
 * triggers a pairing check. Every handler except the log one turns its payload into a string and
 * parses it with Gson into a model, then passes the model on. Parse errors and errors thrown by
 * the receiving service are caught and logged, not rethrown. Control messages go to two receivers:
 * the injected one and, when present, the meeting-scoped one.
 */
package com.evrebex.captain.fenranor.service.user.device

import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.server.model.ReceiveMcMessage
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceCheckInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo
import com.evrebex.captain.fenranor.model.pair.ControllerInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.BaseSocketEventService
import com.evrebex.captain.fenranor.service.SocketEvent
import com.evrebex.captain.fenranor.service.user.pair.IMcReceiveMessageService
import com.evrebex.captain.fenranor.service.user.pair.IPairConnectService
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

class DeviceControlSocketService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    mUserInfo: UserInfo,
    private val mLogUploadInfo: LogUploadInfo,
    private val mDeviceInfo: DeviceInfo,
    mServerInfo: ServerInfo,
    private val mPairConnectService: IPairConnectService,
    private val mMcReceiveMessageService: IMcReceiveMessageService
) : BaseSocketEventService(serviceThread, workerThread, mUserInfo, mServerInfo) {

    companion object {
        private const val TAG = "DeviceControlSocketService"

        /**
         * Returned by getSocketType.
         */
        private const val SOCKET_TYPE = "meeting_control_v1"

        // 控制上传日志
        private const val MSG_CONTROL_LOG = "meeting.control.control.upload_log"

        // 设备检查模块
        private const val MSG_DEVICE_CHECK = "meeting.control.control.device_check"

        // 请求连接
        private const val MSG_REQUEST_CONNECT = "meeting.control.control.request_connect"

        // 取消连接
        private const val MSG_CANCEL_CONNECT = "meeting.control.control.cancel_connect"

        // 发送控制信息
        private const val MSG_SEND_MESSAGE = "meeting.control.control.send_message"
    }

    /**
     * Always true, with no condition checked.
     */
    override fun isStartSocketIOWhenResumed(): Boolean = true

    override fun getSocketType(): String {
        return SOCKET_TYPE
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun onSocketConnected() {
        // Whenever the socket reports a connection, the pairing service is asked to recheck paired
        // state.
        mPairConnectService.checkPairedState()
    }

    /**
     * Builds a new list on every call. Each SocketEvent pairs an event name from the companion
     * constants with a lambda that receives that event's payload.
     */
    override fun onSocketEvents(): MutableList<SocketEvent> {
        val eventList = ArrayList<SocketEvent>()
        // 上传日志指令
        eventList.add(SocketEvent(MSG_CONTROL_LOG) {
            AppLogger.infoWithTag(TAG, "upload all logs")
            // This handler has no try block, so any exception from uploadAllLogs reaches whatever
            // invokes the handler.
            mLogUploadInfo.uploadAllLogs()
        })
        // 设备检查
        eventList.add(SocketEvent(MSG_DEVICE_CHECK) { it ->
            val jsonStr = it.toString()
            try {
                // If the JSON is malformed, Gson throws and the catch below logs it without
                // calling setDeviceCheckInfo, so the device info keeps its earlier value.
                val deviceCheckInfo = Gson().fromJson(jsonStr, DeviceCheckInfo::class.java)
                AppLogger.infoWithTag(TAG, "deviceCheckInfo: $deviceCheckInfo")
                mDeviceInfo.setDeviceCheckInfo(deviceCheckInfo)
            } catch (e: Exception) {
                AppLogger.errorWithTag(TAG, "deviceCheckInfo parse error, json: $jsonStr  error: ${e.stackTrace} ")
            }
        })
        // 请求连接
        eventList.add(SocketEvent(MSG_REQUEST_CONNECT) {
            AppLogger.infoWithTag(TAG, "request connect $it")
            // The payload's toString() is what gets parsed, so it must render as JSON text
            // matching ControllerInfo.
            handleRequestConnect(it.toString())
        })
        // 取消连接
        eventList.add(SocketEvent(MSG_CANCEL_CONNECT) {
            AppLogger.infoWithTag(TAG, "cancel connect $it")
            handleCancelConnect(it.toString())
        })
        // 控制指令
        eventList.add(SocketEvent(MSG_SEND_MESSAGE) {
            AppLogger.infoWithTag(TAG, "control $it")
            handleReceiveMessage(it.toString())
        })
        return eventList
    }

    /**
     * 处理连接请求
     */
    private fun handleRequestConnect(jsonStr: String) {
        // Parsing and the callback share one try, so an exception thrown by onRequestConnect is
        // also logged here.
        try {
            val controllerInfo = Gson().fromJson(jsonStr, ControllerInfo::class.java)
            mPairConnectService.onRequestConnect(controllerInfo)
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, "handleRequestConnect error, json: $jsonStr  error: ${e.stackTraceToString()} ")
        }
    }

    private fun handleCancelConnect(jsonStr: String) {
        try {
            val controllerInfo = Gson().fromJson(jsonStr, ControllerInfo::class.java)
            // An exception from onCancelConnect is caught here too, and it is logged under the
            // same "parse error" message as a real parse failure.
            mPairConnectService.onCancelConnect(controllerInfo)
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, "handleCancelConnect parse error, json: $jsonStr error: ${e.stackTraceToString()}")
        }
    }

    private fun handleReceiveMessage(jsonStr: String) {
        try {
            val msg = Gson().fromJson(jsonStr, ReceiveMcMessage::class.java)
            // The injected receiver runs first. If it throws, the meeting receiver on the next
            // line is skipped.
            mMcReceiveMessageService.onReceiveMessage(msg)
            // Both safe-call steps yield null when there is no meeting graph or no receiver in it,
            // and then only the injected service gets the message.
            DaggerGraph.meeting?.meetingMcReceiveMsgService?.onReceiveMessage(msg)
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, "receive message parse error, json $jsonStr error: ${e.stackTraceToString()}")
        }
    }
}

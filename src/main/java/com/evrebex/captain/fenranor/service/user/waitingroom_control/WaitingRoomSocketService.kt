/*
 * Drives the waiting-room socket from the user's state and routes its events into the meeting and
 * waiting-room control services. The socket is not opened on resume; instead each IN_WAITTING
 * emission starts it and any other state stops it. On connect it refreshes the member's own
 * status. Three event names are mapped to handlers that parse the JSON payload with Gson and then
 * join the meeting, leave the waiting room, or update the topic.
 */
package com.evrebex.captain.fenranor.service.user.waitingroom_control

import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.model.userinfo.UserState
import com.evrebex.captain.fenranor.model.waitingroom.PermitJoinInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomLeaveInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomUpdateInfo
import com.evrebex.captain.fenranor.service.BaseSocketEventService
import com.evrebex.captain.fenranor.service.SocketEvent
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ScheduledExecutorService

/**
 * @Description 等侯室的 socket service
 */
class WaitingRoomSocketService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mUserInfo: UserInfo,
        mServerInfo: ServerInfo,
        private val mWaitingRoomInfo: WaitingRoomInfo,
        private val mMeetingControlService: IMeetingControlService,
        private val mWaitingRoomControlService: IWaitingRoomControlService
) : BaseSocketEventService(
        serviceThread,
        workerThread,
        mUserInfo,
        mServerInfo
) {

    companion object {
        private const val TAG = "WaitingRoomSocketService"
        private const val SOCKET_TYPE = "meeting_waitingroom_v1"
        private const val MSG_PERMIT_TO_JOIN_SESSION = "meeting.waitingroom.waiting_room_member.permit_to_join_session"
        private const val MSG_WAITING_ROOM_LEAVE = "meeting.waitingroom.waiting_room_member.leave"
        private const val MSG_WAITING_ROOM_INFO_UPDATE = "meeting.waitingroom.waiting_room_info.update"
    }

    /**
     * The observer runs on the io scheduler, so startSocket and stopSocket are called off the
     * thread that emits the state change.
     */
    override fun onResumed() {
        // 监听当前用户的状态变化
        addBinder(
                mUserInfo.getUserStateObservable()
                        .observeOn(Schedulers.io())
        ) {
            if(it == UserState.IN_WAITTING) {
                // 状态变更到了等待中，要创建 socketio 连接
                startSocket()
            } else {
                // 状态变更到非等待中，要断开 socketio 连接
                stopSocket()
            }
        }
    }

    /**
     * Because updateWaitingRoomSelfStatus joins when the fetched status is 1, a permission granted
     * before the connection existed is still acted on; the refresh runs synchronously on this
     * callback's thread.
     */
    override fun onSocketConnected() {
        // 链接成功之后先更新一下本人的信息
        mWaitingRoomControlService.updateWaitingRoomSelfStatus()
    }

    /**
     * Each SocketEvent pairs a message name with a handler, and the payload is turned into a
     * string with toString before parsing, so each handler gets it as text.
     */
    override fun onSocketEvents(): List<SocketEvent> {
        return ArrayList<SocketEvent>().apply {
            add(
                    SocketEvent(MSG_PERMIT_TO_JOIN_SESSION) {
                        // 等待中会议成员允许加入会话
                        handlePermitToJoinSession(it.toString())
                    }
            )

            add(
                    SocketEvent(MSG_WAITING_ROOM_LEAVE) {
                        // 离开等待中
                        handleWaitingRoomLeave(it.toString())
                    }
            )

            add(
                    SocketEvent(MSG_WAITING_ROOM_INFO_UPDATE) {
                        // 等候室信息更新
                        handleWaitingRoomInfoUpdate(it.toString())
                    }
            )
        }
    }

    override fun getSocketType(): String {
        return SOCKET_TYPE
    }

    override fun getTAG(): String {
        return TAG
    }

    /**
     * Returning false leaves opening the socket to the state observer set up in onResumed.
     */
    override fun isStartSocketIOWhenResumed(): Boolean {
        return false
    }

    /**
     * The member id is read from WaitingRoomInfo on every call, so it reflects whatever id is
     * stored at that moment.
     */
    override fun getEndpointId(): String {
        return mWaitingRoomInfo.waitingRoomMemberId
    }

    /**
     * 准许加入会话
     */
    private fun handlePermitToJoinSession(data: String) {
        try {
            // A payload that fails to parse is caught below and only logged at debug level, so no
            // join is attempted.
            val info = Gson().fromJson(data, PermitJoinInfo::class.java)
            // This uses the same flag inversion as the self-status refresh: an open camera gives
            // muteVideo false.
            mMeetingControlService.join(
                    meetingId = info.code,
                    muteVideo = !mWaitingRoomInfo.isCameraOpen,
                    muteAudio = !mWaitingRoomInfo.isMicrophoneOpen,
                    password = ""
            )

        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.debug(TAG, "permitToJoinSession parse error: $e")
        }
    }

    private fun handleWaitingRoomLeave(data: String) {
        try {
            val info = Gson().fromJson(data, WaitingRoomLeaveInfo::class.java)
            // The engine call, the reason-based toast and the change to the idle state are all
            // done by the control service on its service thread.
            mWaitingRoomControlService.leaveWaitingRoom(info.reason)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.debug(TAG, "handleWaitingRoomLeave parse error: $e")
        }
    }

    /**
     * 更新等候室主题变化
     */
    private fun handleWaitingRoomInfoUpdate(data: String) {
        try {
            val info = Gson().fromJson(data, WaitingRoomUpdateInfo::class.java)
            // Unlike updateWaitingRoomInfo, this writes the topic directly on the socket
            // callback's thread rather than on the service thread.
            if(mWaitingRoomInfo.waitingRoomId == info.waitingRoomId) {
                mWaitingRoomInfo.meetingTopic = info.topic
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.debug(TAG, "handleWaitingRoomInfoUpdate parse error: $e")
        }
    }

}

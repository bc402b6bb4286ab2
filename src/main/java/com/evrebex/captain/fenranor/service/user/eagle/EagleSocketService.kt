/*
 * Connects the eagle socket channel to IEagleService, so the eagle data is fetched again when the
 * socket connects and whenever the server pushes an activity-update message. The socket is started
 * on resume only outside privatization mode.
 */
package com.evrebex.captain.fenranor.service.user.eagle

import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.BaseSocketEventService
import com.evrebex.captain.fenranor.service.SocketEvent
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import java.util.concurrent.ScheduledExecutorService

class EagleSocketService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    mUserInfo: UserInfo,
    private val mTempPersistent: TempPersistent,
    private val mEagleService: IEagleService,
    mServerInfo: ServerInfo
) : BaseSocketEventService(
    serviceThread,
    workerThread,
    mUserInfo,
    mServerInfo
) {

    companion object {
        private const val SOCKET_TYPE = "meeting_eagle_v1"

        private const val TAG = "EagleSocketService"

        private const val MSG_ACTIVITY_UPDATE = "meeting.eagle.activity.update"                  // 老鹰投放动态排期广告更新
    }

    override fun onSocketConnected() {
        mEagleService.getEagleActivities()
    }

    /**
     * Only the update message is registered, and each occurrence triggers a full refetch rather
     * than using any payload.
     */
    override fun onSocketEvents(): MutableList<SocketEvent> {

        var socketEvents = ArrayList<SocketEvent>()

        socketEvents.add(SocketEvent(MSG_ACTIVITY_UPDATE){
            mEagleService.getEagleActivities()
        })

        return socketEvents
    }

    override fun getSocketType(): String = SOCKET_TYPE

    override fun getTAG(): String = TAG

    /**
     * Mirrors the privatization check in EagleService, which also skips fetching in that mode.
     */
    override fun isStartSocketIOWhenResumed(): Boolean = !mTempPersistent.isPrivatization

}

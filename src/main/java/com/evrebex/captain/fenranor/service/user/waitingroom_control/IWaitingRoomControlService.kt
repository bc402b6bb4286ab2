/*
 * Declares the operations for leaving a waiting room, applying pushed room info, and refreshing
 * the current user's own waiting-room status.
 */
package com.evrebex.captain.fenranor.service.user.waitingroom_control

import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomUpdateInfo
import com.evrebex.captain.fenranor.service.IService

/**
 * @Description waitingroom control interface
 */
interface IWaitingRoomControlService: IService {
    fun leaveWaitingRoom(reason: Int)

    fun updateWaitingRoomInfo(info: WaitingRoomUpdateInfo)

    fun updateWaitingRoomSelfStatus()
}

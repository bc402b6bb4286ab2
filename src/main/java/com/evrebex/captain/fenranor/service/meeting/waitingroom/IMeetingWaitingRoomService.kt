package com.evrebex.captain.fenranor.service.meeting.waitingroom

import com.evrebex.captain.fenranor.service.IService

/**
 * removeAllMember defaults to banning a rejoin, and its flag means "ban".
 * removeWaitingRoomMember's flag means "allow rejoin", so passing true has opposite effects in the
 * two calls.
 */
interface IMeetingWaitingRoomService : IService {
    /**
     * 进入等候室
     * @param uid String
     */
    fun moveToWaitingRoom(uid: String)

    /**
     * 全部同意进入会议
     */
    fun permitAllMember()

    /**
     * 允许指定成员进入会议
     * @param waitingMemberId String
     */
    fun permitWaitingRoomMember(waitingMemberId: String)

    /**
     * 全部移除会议
     * @param isBanJoinAgain Boolean 是否禁止再次进入会议
     */
    fun removeAllMember(isBanJoinAgain: Boolean = true)

    /**
     * 移除指定等候室成员
     * @param waitingMemberId String
     * @param canRejoin Boolean 是否允许再次进入会议
     */
    fun removeWaitingRoomMember(waitingMemberId: String, canRejoin: Boolean)

    /**
     * 设置是否开启等候室功能
     * @param isEnable Boolean
     */
    fun setWaitingRoomEnable(isEnable: Boolean)
}

package com.evrebex.captain.fenranor.lib.waitingroom

import com.evrebex.captain.fenranor.lib.IRequestEngine
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomMemberPageInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomSelfData

/**
 * Waiting-room operations on one room, addressed by endpointId and sessionId. Int results are send
 * statuses defined in CaptainCode, not member counts. leaveWaitingRoom differs: it takes
 * waitingRoomId and makes endpointId optional, with an empty default. Its result is a Boolean.
 */
interface IWaitingRoomEngine:IRequestEngine{
    /**
     * 初始化等候室
     */
    fun initWaitingRoomEngine(baseUrl:String, aliDnsIp:String)


    /**向媒体端请求等候室成员数据,用于媒体端重连后
     * 重新获取等候成员状态
     * @param endpointId 等候室id
     * @param sessionId 房间id
     * @return 等候室成员分页数据,可能为空
     */
    fun requestWaitingRoomMembers(
            endpointId:String,
            sessionId:String,
            firstJoinTime:Long,
            size:Int): WaitingRoomMemberPageInfo?

    /**启用等候室
     *
     * @param endpointId 等候室id
     * @param sessionId 房间id
     * @return 设置状态 详情查看CaptainCode
     *  [CaptainCode]
     */
    fun setWaitingRoomEnable(
            endpointId:String,
            sessionId:String,
            isEnable:Boolean):Int

    /**召唤 等候成员进入会议
     *
     * @param endpointId 等候室id
     * @param sessionId 房间id
     * @param waitingMemberId 成员id
     * @return 设置状态 详情查看CaptainCode
     *  [CaptainCode]
     */
    fun permitWaitingRoomMember(
            endpointId:String,
            sessionId:String,
            waitingMemberId:String):Int

    /**
     * 召唤 全部等待室的人员
     * */
    fun permitAllMember(endpointId:String,
                        sessionId:String):Int

    /**
     * 移除全部 等候成员
     * @param endpointId 等候室id
     * @param sessionId 房间id
     * @param canRejoin 是否可以再搜参加会议
     * @return 本次发送状态
     */
    fun removeAllMember(
            endpointId:String,
            sessionId:String,
            canRejoin:Boolean):Int

    /**移除等候成员
     *
     * @param endpointId 等候室id
     * @param sessionId 房间id
     * @param waitingMemberId 成员id
     * @param canRejoin 是否可以再搜参加会议
     * @return 本次发送状态
     */
    fun removeWaitingRoomMember(
            endpointId:String,
            sessionId:String,
            waitingMemberId:String,
            canRejoin:Boolean):Int

    /**
     * 离开等候室
     *
     * @param waitingRoomId 等候室id
     * @param waitingMemberId 成员id
     * @param endpointId 端点id,默认为空
     * @return true 离开成功
     */
    fun leaveWaitingRoom(waitingRoomId:String,
                         waitingMemberId:String,
                         endpointId:String = ""):Boolean

    /**
     * 进入等候室
     *
     * @param endpointId 等候室id
     * @param sessionId 会话id(房间号)
     * @param uid 成员id
     * @return 本次发送状态
     */
    fun moveToWaitingRoom(endpointId:String,
                          sessionId:String,
                          uid:String):Int

    /**
     * Returns the member's own waiting-room data, or null when there is none. The status goes to
     * callback on a separate path from the return value, so callers must handle both.
     */
    fun getWaitingRoomMemberData(waitingRoomId: String,
                                 waitingRoomMemberId:String,
                                 callback:((status:Int)->Unit)):WaitingRoomSelfData?
}

package com.evrebex.captain.fenranor.lib.user

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.IRequestEngine
import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.call.model.LiveInfoResult
import com.evrebex.captain.fenranor.lib.call.model.VirtualRoom
import com.evrebex.captain.fenranor.model.appointment.AppointmentMeetingResponse
import com.evrebex.captain.fenranor.model.meeting.Record
import com.evrebex.captain.fenranor.model.meeting.RecordDataType
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService

/**
 * Blocking user-service requests. initUserEngine must run before any other call, since every
 * request goes through the API it creates. Failures show up as a null result, a FAIL value or an
 * error flag, depending on the method. Some methods also pass them to the handler set through
 * setErrorHandler.
 */
interface IUserEngine : IRequestEngine {
    /**
     * 初始化用户服务引擎
     * @param baseUrl url
     * @param aliDnsIp 阿里云DNS地址
     */
    fun initUserEngine(baseUrl: String, aliDnsIp: String)

    /**
     * 通过Code获取直播信息
     * @description 这是一个阻塞方法，阻塞请求获取结果，谨慎调用
     * @param liveCode 直播code
     * @param callback 错误回调
     * @return 直播信息，获取失败为空
     */
    fun getLiveInfoByCode(liveCode: String, callback: (Int, ApiError) -> Unit): LiveInfoResult?

    /**
     * 获取虚拟房间id
     * @description 这是一个阻塞方法，阻塞请求获取结果，谨慎调用
     * @param type 房间类型
     * @return 虚拟房间信息，获取失败为空
     */
    fun getVirtualRoom(type: Int): VirtualRoom?

    /**
     * 获取可用的gateway 节点
     * @param meetingId 当前会议号
     * @return 网关节点信息
     */
    fun getReproNode(meetingId: String): IContactsService.ThirdPartyGatewayInfo

    /**
     * 获取历史会议记录
     * @return 历史会议记录列表
     */
    fun getJoinHistoryRecord(): ArrayList<Record>?

    /**
     * 清除加入历史记录
     * @return 清除结果
     */
    fun cleanHistoryRecord(): RecordDataType

    /**
     * 获取预约会议信息
     * @param deviceId 设备Id
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    fun getAppointmentList(
        deviceId: String,
        startTime: Long,
        endTime: Long
    ): ArrayList<AppointmentMeetingResponse>?

    /**
     * 获取用户权益
     * @param type
     * @return ICallEngine.GetUserBenefitResult {result,error}
     */
    fun getUserBenefits(type: String): ICallEngine.GetUserBenefitResult;
}

package com.evrebex.captain.fenranor.lib.server

import com.evrebex.captain.fenranor.lib.IRequestEngine
import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.server.model.DeviceConfigResult
import com.evrebex.captain.fenranor.lib.server.model.EagleActivityData
import com.evrebex.captain.fenranor.lib.server.model.InviteUrlPayload
import com.evrebex.captain.fenranor.lib.server.model.InviteUrlResult
import com.evrebex.captain.fenranor.lib.server.model.RecordClarityConfig
import com.evrebex.captain.fenranor.lib.server.model.TicketResult
import com.evrebex.captain.fenranor.model.deviceinfo.ReportCheckResultPayload
import com.evrebex.captain.fenranor.model.pair.ControllerInfo
import java.util.ArrayList

/**
 * 服务引擎接口
 *
 */
interface IServerEngine : IRequestEngine {

    /**
     * 初始化引擎
     *
     * @param baseUrl 基础url
     * @param aliDnsIp 阿里dns ip
     */
    fun initServerEngine(baseUrl: String, aliDnsIp: String)

    /**
     * 获取ticket
     */
    fun getTicket(sessionId: String): TicketResult

    /**
     * 获取邀请链接
     *
     * @param payload 请求参数
     */
    fun getInviteUrl(payload: InviteUrlPayload): InviteUrlResult

    /**
     * 获取会议录制码流清晰度
     *
     */
    fun getMeetingRecordClarity(): RecordClarityConfig?

    /**
     * 设置会议录制码流清晰度
     *
     * @param mode 清晰度
     */
    fun setMeetingRecordClarity(mode: Int): Boolean

    /**
     * 设备自检结果上报
     *
     * @param jobId jobId
     * @param detailJobId detailJobId
     * @param result 自检结果
     */
    fun uploadDeviceCheckResult(jobId: String, detailJobId: String, result: ReportCheckResultPayload)

    /**
     * 请求鹰眼活动数据
     *
     * @param renderScale renderScale
     */
    fun getEagleActivities(renderScale: String): ArrayList<EagleActivityData>?

    /**
     * 获取已配对的控制端
     *
     */
    fun requestPairedControllers(): ArrayList<ControllerInfo>

    /**
     * 发送控制消息(私有协议)
     *
     * @param action 行为
     * @param data 消息数据
     * @param ids 目标id列表, 默认为空
     */
    fun sendControlMessage(action: Int, data: String, ids: List<String> = emptyList()): Boolean

    /**
     * 配对连接确认
     *
     * @param isAllow 是否允许
     * @param controlId 控制端id
     */
    fun confirmPairConnect(isAllow: Boolean, controlId: String): Boolean

    /**
     * 根据id删除控制端的配对信息
     *
     * @param id 控制端id
     * @return 是否删除成功
     */
    fun removePair(id: String): Boolean

    /**
     * 获取设备配置
     *
     */
    fun getDeviceConfig(): DeviceConfigResult?

    /**
     * 获取pair连接的二维码
     *
     * @param payload payload
     */
    fun getControlQRCode(payload: String): ICallEngine.QRCodeResult
}

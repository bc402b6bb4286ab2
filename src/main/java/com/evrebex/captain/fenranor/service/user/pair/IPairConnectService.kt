package com.evrebex.captain.fenranor.service.user.pair

import com.evrebex.captain.fenranor.model.pair.ControllerInfo
import com.evrebex.captain.fenranor.service.IService

/**
 * @name IPairConnectService
 * @description 配对连接服务接口，用于配对连接相关业务
 *
 */
interface IPairConnectService : IService {
    /**
     * 请求连接配对
     */
    fun onRequestConnect(info: ControllerInfo)

    /**
     * 取消配对连接
     */
    fun onCancelConnect(info: ControllerInfo)

    /**
     * 移除配对
     */
    fun removePair(id: String)

    /**
     * 检查连接状态，如果状态不合法则断开
     */
    fun checkPairedState()
}

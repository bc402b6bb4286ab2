package com.evrebex.captain.fenranor.service.user.pair

import com.evrebex.captain.fenranor.lib.server.model.ReceiveMcMessage
import com.evrebex.captain.fenranor.service.IService

/**
 * @name IMcReceiveMessageService
 * @description 接收遥控消息接口
 *
 */
interface IMcReceiveMessageService : IService {

    /**
     * 收到遥控消息
     * @param msg, 遥控消息
     */
    fun onReceiveMessage(msg: ReceiveMcMessage)
}

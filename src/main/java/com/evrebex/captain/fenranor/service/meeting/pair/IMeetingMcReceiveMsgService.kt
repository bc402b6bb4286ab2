/*
 * Declares a service that takes each incoming ReceiveMcMessage through onReceiveMessage.
 */
package com.evrebex.captain.fenranor.service.meeting.pair

import com.evrebex.captain.fenranor.lib.server.model.ReceiveMcMessage
import com.evrebex.captain.fenranor.service.IService

interface IMeetingMcReceiveMsgService : IService {

    fun onReceiveMessage(msg: ReceiveMcMessage)

}

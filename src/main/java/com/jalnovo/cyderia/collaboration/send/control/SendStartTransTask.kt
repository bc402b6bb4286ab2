/*
 * Sends a TransformStart control command carrying only the selection id as the value of a
 * TitleMessage. It opens the move that SendContinueTransTask steps and SendEndTransTask ends for
 * the same id.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.TitleMessage
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.google.protobuf.ByteString

/**
 * 同步选中开始移动
 */
class SendStartTransTask(
        collManager: CollaborationManager,
        private val mSelectionId: String) : AbsSendControlTypeTask(collManager) {

    override fun getControlCommandType(): ControlCommand {
        return ControlCommand.TransformStart
    }

    override fun getControlCommandData(): ByteString {
        val command = TitleMessage.createBuilder()
        // No matrix is sent at the start, only the id.
        command.setValue(mSelectionId)
        return command.build().toByteString()
    }
}

/*
 * Sends a TransformEnd control command with the selection id as the value of a TextMessage2. It is
 * the last of the TransformStart, TransformMove and TransformEnd messages that carry that id.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.TextMessage2
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.google.protobuf.ByteString

/**
 * 同步选中元素完成移动
 */
class SendEndTransTask(
        collManager: CollaborationManager,
        private val mSelectionId: String
) : AbsSendControlTypeTask(collManager) {

    override fun getControlCommandType(): ControlCommand {
        return ControlCommand.TransformEnd
    }

    override fun getControlCommandData(): ByteString {
        // Only the id is sent; unlike SendContinueTransTask, no matrix travels with this command.
        val command = TextMessage2.createBuilder()
        command.setValue(mSelectionId)
        return command.build().toByteString()
    }
}

/*
 * Sends a SelectEnd control command whose payload is a ChatMessage holding only the selection id.
 * It pairs with SendStartSelectTask, which sends the same id as its title.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.ChatMessage
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.google.protobuf.ByteString

class SendEndSelectTask(collManager: CollaborationManager, private val selectionId: String) : AbsSendControlTypeTask(collManager) {

    override fun getControlCommandType(): ControlCommand {
        return ControlCommand.SelectEnd
    }

    override fun getControlCommandData(): ByteString {
        // No other field is set, so the id is the entire payload.
        val selectEndCommand = ChatMessage.builder()
        selectEndCommand.setText(selectionId)
        return selectEndCommand.build().toByteString()
    }
}

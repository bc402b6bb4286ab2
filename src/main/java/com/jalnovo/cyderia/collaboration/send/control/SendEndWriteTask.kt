/*
 * Sends a WriteEnd control command whose StringValueMessage carries only the ink id, as text.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.StringValueMessage
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.google.protobuf.ByteString

class SendEndWriteTask(collManager: CollaborationManager, private val inkId: String) : AbsSendControlTypeTask(collManager) {

    override fun getControlCommandType(): ControlCommand {
        return ControlCommand.WriteEnd
    }

    override fun getControlCommandData(): ByteString {
        val writeEndCommand = StringValueMessage.createBuilder()
        // The ink id goes in the text field here, while SendContinueWriteTask puts the same id in
        // the label field of its StrokeOperation.
        writeEndCommand.setText(inkId)
        return writeEndCommand.build().toByteString()
    }
}

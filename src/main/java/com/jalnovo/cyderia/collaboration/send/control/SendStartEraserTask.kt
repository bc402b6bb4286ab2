/*
 * Sends an EraseStart control command carrying the slide id in a LabelMessage. This task takes no
 * lock, while SendEndEraserTask unlocks slide.erase:<slideId> after sending EraseEnd.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.LabelMessage
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.google.protobuf.ByteString

class SendStartEraserTask(collManager: CollaborationManager, private val slideId: String) : AbsSendControlTypeTask(collManager) {

    override fun getControlCommandType(): ControlCommand {
        return ControlCommand.EraseStart
    }

    override fun getControlCommandData(): ByteString {
        val eraserStartCommand = LabelMessage.newBuilder()
        // The slide id is the only field set.
        eraserStartCommand.setText(slideId)
        return eraserStartCommand.build().toByteString()
    }
}

/*
 * Sends an EraseEnd control command carrying the slide id in a TextMessage, then releases the
 * erase lock for that slide.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.TextMessage
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.google.protobuf.ByteString

class SendEndEraserTask(collManager: CollaborationManager, private val slideId: String) : AbsSendControlTypeTask(collManager) {

    override fun getControlCommandType(): ControlCommand {
        return ControlCommand.EraseEnd
    }

    override fun getControlCommandData(): ByteString {
        val eraserEndCommand = TextMessage.newBuilder()
        eraserEndCommand.setText(slideId)
        return eraserEndCommand.build().toByteString()
    }

    override fun run() {
        // The base run does the sending first, and only afterwards is the key
        // slide.erase:<slideId> unlocked. The key string must match exactly the one used when the
        // lock was taken.
        super.run()

        //## 解锁 slide.erase:slideId
        collManager.unlockData("slide.erase:$slideId")
    }
}

/*
 * Sends, during a whole-stroke erase, the ids of elements to remove on one slide as a
 * WholeEraseMove control command. The payload is a TagListMessage with the slide id as name and
 * the element ids as tags.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.TagListMessage
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.google.protobuf.ByteString

/**
 * 同步整笔擦除过程中要抹掉的元素
 */
class SendContinueWholeEraseTask(collManager: CollaborationManager, private val slideId: String, private val elementIds: List<String>) : AbsSendControlTypeTask(collManager) {

    override fun getControlCommandType(): ControlCommand {
        return ControlCommand.WholeEraseMove
    }

    override fun getControlCommandData(): ByteString {
        val command = TagListMessage.createBuilder()
        command.setName(slideId)
        // Ids keep list order and duplicates are sent as given. An empty list yields a message
        // with no tags.
        command.addAllTags(elementIds)
        return command.build().toByteString()
    }

    override fun canDebugPrint(): Boolean {
        return false
    }
}

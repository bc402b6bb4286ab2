/*
 * Sends a SelectStart control command that packs the selection into a RoomInfo message: the
 * selection id as title, the slide id as name and the selected element ids as members.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.RoomInfo
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.google.protobuf.ByteString

class SendStartSelectTask(collManager: CollaborationManager, private val selectionId: String, private val slideId: String, private val elementIds: List<String>) : AbsSendControlTypeTask(collManager) {

    override fun getControlCommandType(): ControlCommand {
        return ControlCommand.SelectStart
    }

    override fun getControlCommandData(): ByteString {
        val selectStartCommand = RoomInfo.builder()
        selectStartCommand.setTitle(selectionId)
        selectStartCommand.setName(slideId)
        // Element ids keep list order, and an empty list sends a selection with no members.
        selectStartCommand.addAllMembers(elementIds)
        return selectStartCommand.build().toByteString()
    }
}

/*
 * Sends a DelElements data command naming the removed elements of one slide.
 */
package com.jalnovo.cyderia.collaboration.send.data

import CydeRia.Network.Protocols.CydeRiaProtocolCommon.DataCommand
import CydeRia.Network.Protocols.Data.NameListMessage
import com.google.protobuf.ByteString
import com.jalnovo.cyderia.collaboration.CollaborationManager

class SendRemoveElementsTask(
    collManager: CollaborationManager,
    private val mElementIds: List<String>,
    private val mSlideId: String
) : AbsSendDataTypeTask(collManager) {

    override fun getDataCommandType() = DataCommand.DelElements

    override fun getDataCommandData(): ByteString {
        // The message name is the slide id, and its names are the element ids in the given order.
        return NameListMessage.newBuilder().setName(mSlideId).addAllNames(mElementIds).build().toByteString()
    }
}

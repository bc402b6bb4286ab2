/*
 * Sends a DelSlide data command for one slide.
 */
package com.jalnovo.cyderia.collaboration.send.data

import CydeRia.Network.Protocols.CydeRiaProtocolCommon.DataCommand
import CydeRia.Network.Protocols.Data.TextMessage
import com.google.protobuf.ByteString
import com.jalnovo.cyderia.collaboration.CollaborationManager

class SendRemoveSlideTask(
    collManager: CollaborationManager,
    private val mSlideId: String
) : AbsSendDataTypeTask(collManager) {

    override fun getDataCommandType() = DataCommand.DelSlide

    override fun getDataCommandData(): ByteString {
        // The slide id travels as the message's plain text field.
        return TextMessage.newBuilder().setText(mSlideId).build().toByteString()
    }
}

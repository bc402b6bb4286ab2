/*
 * Sends a GotoSlide data command.
 */
package com.jalnovo.cyderia.collaboration.send.data

import CydeRia.Network.Protocols.CydeRiaProtocolCommon.DataCommand
import CydeRia.Network.Protocols.Data.SwitchSlideMessage
import com.google.protobuf.ByteString
import com.jalnovo.cyderia.collaboration.CollaborationManager

/**
 * 翻页：接收方按目标页 id 切换
 */
class SendSwitchSlideTask(
    collManager: CollaborationManager,
    private val mPreSlideId: String,
    private val mGotoSlideId: String
) : AbsSendDataTypeTask(collManager) {

    override fun getDataCommandType() = DataCommand.GotoSlide

    override fun getDataCommandData(): ByteString {
        // The message carries only the target slide id.
        return SwitchSlideMessage.newBuilder().setSlideId(mGotoSlideId).build().toByteString()
    }
}

package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.EmptyRequest
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.google.protobuf.ByteString

/**
 * Sends a SyncEnd control command to mFromUid alone.
 */
class SendSyncEndTask(collManager: CollaborationManager, private val mFromUid: String) :
    AbsSendControlTypeTask(collManager) {

    override val targets: List<String>
        get() = arrayListOf(mFromUid)

    override val controlCommandType: ControlCommand
        get() = ControlCommand.SyncEnd

    override val controlCommandData: ByteString
        get() {
            // No fields are set, so the payload is an empty message and the command type alone
            // signals the end.
            val syncEndCommand = EmptyRequest.newBuilder()
            return syncEndCommand.build().toByteString()
        }
}

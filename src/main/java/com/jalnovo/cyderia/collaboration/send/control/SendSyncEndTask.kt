/*
 * Builds a SyncEnd control message for a single member, the uid given to the constructor. The
 * three overrides supply the targets, the command type and the payload for the base send task.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.EmptyRequest
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.google.protobuf.ByteString

class SendSyncEndTask(collManager: CollaborationManager, private val mFromUid: String) :
    AbsSendControlTypeTask(collManager) {

    override fun getTargets(): List<String> = arrayListOf(mFromUid)

    override fun getControlCommandType(): ControlCommand = ControlCommand.SyncEnd

    /**
     * The payload is an empty request message with no fields set, so only the SyncEnd command type
     * tells this message apart.
     */
    override fun getControlCommandData(): ByteString {
            val syncEndCommand = EmptyRequest.newBuilder()
            return syncEndCommand.build().toByteString()
        }
}

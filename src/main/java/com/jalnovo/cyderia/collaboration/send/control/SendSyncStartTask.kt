/*
 * Builds a SyncStart control message with an empty payload, addressed only to the member whose uid
 * was passed in.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.EmptyResponse
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.google.protobuf.ByteString

class SendSyncStartTask(collManager: CollaborationManager, private val mFromUid: String) : AbsSendControlTypeTask(collManager) {

    override fun getTargets(): List<String> = arrayListOf(mFromUid)

    override fun getControlCommandType(): ControlCommand = ControlCommand.SyncStart

    /**
     * Unlike the SyncEnd task, the payload here is built from the empty response type rather than
     * the empty request type, with no fields set.
     */
    override fun getControlCommandData(): ByteString {
            val syncStartCommand = EmptyResponse.newBuilder()
            return syncStartCommand.build().toByteString()
        }
}

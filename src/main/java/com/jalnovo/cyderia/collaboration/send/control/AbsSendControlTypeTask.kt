/*
 * Wraps each Control-type outgoing message in one envelope: the operation command is always
 * Control, and the command data is a ControlCommandMessage built from two abstract hooks.
 * AbsCollSendTask calls getOperationCommandType and getCommandData. Subclasses only choose the
 * control command and serialize their own payload.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.ControlCommandMessage
import CydeRia.Network.Protocols.Main.CydeRiaProtocolMainCommand
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.send.AbsCollSendTask
import com.google.protobuf.ByteString

/**
 * Control 协议的消息
 */
abstract class AbsSendControlTypeTask(collManager: CollaborationManager) :
    AbsCollSendTask(collManager) {

    override fun getOperationCommandType(): CydeRiaProtocolMainCommand.OperationCommand {
        return CydeRiaProtocolMainCommand.OperationCommand.Control
    }

    /**
     * The subclass payload is serialized on its own first. Those bytes become a field of
     * ControlCommandMessage, and the outer message is serialized again into the returned
     * ByteString.
     */
    override fun getCommandData(): ByteString {
        val controlCommandBuilder = ControlCommandMessage.newBuilder()
        // Both hooks are called on every invocation, so a subclass whose fields changed since
        // construction sends its current state.
        controlCommandBuilder.setCommand(getControlCommandType())
        controlCommandBuilder.setCommandData2(getControlCommandData())
        return controlCommandBuilder.build().toByteString()
    }

    /**
     * Control指令的具体类型
     */
    abstract fun getControlCommandType(): ControlCommand

    /**
     * Control指令具体类型的数据
     */
    abstract fun getControlCommandData(): ByteString
}

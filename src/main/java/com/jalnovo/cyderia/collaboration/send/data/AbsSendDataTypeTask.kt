/*
 * Wraps board data changes in two layers. The outer command is always Data, and its payload is a
 * serialized DataCommandPacket holding the subclass's own command type and bytes. Subclasses
 * supply only those two.
 */
package com.jalnovo.cyderia.collaboration.send.data

import CydeRia.Network.Protocols.CydeRiaProtocolCommon.DataCommand
import CydeRia.Network.Protocols.Data.DataCommandPacket
import CydeRia.Network.Protocols.Main.CydeRiaProtocolMainCommand
import com.google.protobuf.ByteString
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.send.AbsCollSendTask

/**
 * 白板内容（元素、页、资源）变化的发送任务：Data 命令包，内含具体的数据命令
 */
abstract class AbsSendDataTypeTask(collManager: CollaborationManager) : AbsCollSendTask(collManager) {

    override fun getOperationCommandType(): CydeRiaProtocolMainCommand.OperationCommand {
        return CydeRiaProtocolMainCommand.OperationCommand.Data
    }

    override fun getCommandData(): ByteString {
        return buildDataCommand().build().toByteString()
    }

    /**
     * Returns the builder unbuilt so that SendCompoundTask can put several inner packets into one
     * batch without the outer Data layer.
     */
    internal fun buildDataCommand(): DataCommandPacket.CommandPacketBuilder {
        return DataCommandPacket.newBuilder()
            .setCommand(getDataCommandType())
            .setCommandData(getDataCommandData())
    }

    abstract fun getDataCommandType(): DataCommand

    abstract fun getDataCommandData(): ByteString
}

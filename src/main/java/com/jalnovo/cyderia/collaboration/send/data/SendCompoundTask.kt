/*
 * Builds a Compound data command whose payload is a batch of the given tasks' inner packets, kept
 * in list order.
 */
package com.jalnovo.cyderia.collaboration.send.data

import CydeRia.Network.Protocols.CydeRiaProtocolCommon.DataCommand
import CydeRia.Network.Protocols.Data.DataCommandBatch
import com.google.protobuf.ByteString
import com.jalnovo.cyderia.collaboration.CollaborationManager

/**
 * 多个数据命令合成一个 Compound 命令一起发送
 */
class SendCompoundTask(
    collManager: CollaborationManager,
    private val mTasks: List<AbsSendDataTypeTask>
) : AbsSendDataTypeTask(collManager) {

    override fun getDataCommandType() = DataCommand.Compound

    override fun getDataCommandData(): ByteString {
        val builder = DataCommandBatch.newBuilder()
        for (task in mTasks) {
            // Only each task's inner packet is used, so the subtasks are never sent on their own.
            // A compound task in the list nests as its own packet.
            builder.addCommands(task.buildDataCommand())
        }
        return builder.build().toByteString()
    }
}

/*
 * Base for collaboration send tasks: run() fills a CommandPacket builder with a random team id,
 * the current user's name and uid, the subclass's operation type and payload, and the protocol
 * version, then builds and sends the packet. Subclasses supply getOperationCommandType and
 * getCommandData, and may override getTargets to unicast and canDebugPrint to silence logging.
 * setCommandSerial writes the priority into the same builder, so it must be called before run for
 * the serial to appear in the packet.
 */
package com.jalnovo.cyderia.collaboration.send

import CydeRia.Network.Protocols.Main.CommandPacket
import CydeRia.Network.Protocols.Main.CydeRiaProtocolMainCommand.OperationCommand
import com.evrebex.synevel.business.storage.task.BaseTask
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.api.util.ConferenceConstant
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.google.protobuf.ByteString
import java.util.UUID

/**
 * 协作数据基本发送任务
 */
abstract class AbsCollSendTask(
    protected val collManager: CollaborationManager,
) : BaseTask() {

    /**
     * One builder per task instance, shared by setCommandSerial and run.
     */
    private val mNetCommandBuilder = CommandPacket.createBuilder()

    companion object {
        private const val TAG = "CollSend"
    }

    override fun run() {
        // 填写协同协议基本信息
        mNetCommandBuilder.setTeamId(UUID.randomUUID().toString())
        // With no current user, title and author are empty strings.
        mNetCommandBuilder.setTitle(collManager.stateChangeManager.currentUser?.name ?: "")
        mNetCommandBuilder.setAuthor(collManager.stateChangeManager.currentUser?.uid ?: "")
        mNetCommandBuilder.setOperation(getOperationCommandType())
        mNetCommandBuilder.setCommandData(getCommandData())
        mNetCommandBuilder.setVersion(
            ConferenceConstant.PROTOCOL_MAJOR_VERSION.toString() + "." + ConferenceConstant.PROTOCOL_MINOR_VERSION)
        val targetUsers = getTargets()
        // Targets become tags in the packet; the same packet is then unicast to each target.
        if (targetUsers.size > 0) {
            mNetCommandBuilder.addAllTags(targetUsers)
        }
        // 发送数据
        val netCommand = mNetCommandBuilder.build()

        if (canDebugPrint()) {
            NLog.i(
                TAG,
                "[SendTask(${netCommand.priority})]: ${this.javaClass.simpleName} by ${netCommand.title}(${netCommand.author})"
            )
        }
        if (targetUsers.size > 0) {
            for (target in targetUsers) {
                collManager.unicastWbContentToUser(netCommand.toByteArray(), target)
            }
        } else {
            // An empty target list broadcasts the packet to everyone instead.
            collManager.broadcastWbContent(netCommand.toByteArray())
        }
    }

    abstract fun getOperationCommandType(): OperationCommand

    abstract fun getCommandData(): ByteString

    /**
     * The default empty list makes run broadcast.
     */
    open fun getTargets(): List<String> {
        return ArrayList()
    }

    open fun canDebugPrint(): Boolean {
        return true
    }

    fun setCommandSerial(serial: Int) {
        mNetCommandBuilder.setPriority(serial)
    }
}

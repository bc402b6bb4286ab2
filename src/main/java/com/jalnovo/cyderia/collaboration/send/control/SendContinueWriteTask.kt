/*
 * Sends the next batch of points of a stroke being written as a WriteMove control command. Each
 * MXPoint is converted with the captured density into a protocol point and appended to a
 * StrokeOperation labelled with the ink id.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.StrokeOperation
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.evrebex.synevel.display.MXPoint
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.google.protobuf.ByteString

/**
 * 同步当前的书写笔画
 */
class SendContinueWriteTask(
    collManager: CollaborationManager,
    private val inkId: String,
    private val points: List<MXPoint>,
    private val density: Float
) : AbsSendControlTypeTask(collManager) {

    override fun getControlCommandType(): ControlCommand {
        return ControlCommand.WriteMove
    }

    override fun getControlCommandData(): ByteString {
        val writeMoveCommand: StrokeOperation.StrokeOperationBuilder = StrokeOperation.createBuilder()
        writeMoveCommand.setLabel(this@SendContinueWriteTask.inkId)
        // Points are appended one at a time in input order. An empty list produces a message with
        // only the label.
        for (pt in points) {
            writeMoveCommand.addPoints(CollConvertUtils.mxPointToProtoPoint(pt, density))
        }
        return writeMoveCommand.build().toByteString()
    }

    /**
     * Returns false, as the other Continue tasks in this package do.
     */
    override fun canDebugPrint(): Boolean {
        return false
    }
}

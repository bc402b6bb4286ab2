/*
 * Sends the opening WriteStart control command of a stroke as an InkOperation. The ink type is
 * always HardPenStroke, and the message carries the ink and slide ids, the thickness scaled by
 * density and the first points. Later points go out through SendContinueWriteTask, and
 * SendEndWriteTask closes the stroke.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.InkOperation
import CydeRia.Network.Protocols.Control.CydeRiaProtocolControlOperation.InkType
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.evrebex.synevel.display.MXPoint
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.google.protobuf.ByteString

class SendStartWriteTask(
    collManager: CollaborationManager,
    private val inkId: String,
    private val slideId: String,
    private val inkThickness: Double,
    private val inkColor: String,
    private val points: List<MXPoint>,
    private val density: Float
) : AbsSendControlTypeTask(collManager) {

    override fun getControlCommandType(): ControlCommand {
        return ControlCommand.WriteStart
    }

    override fun getControlCommandData(): ByteString {
        val writeStartCommand = InkOperation.createBuilder()
        writeStartCommand.setInkType(InkType.HardPenStroke)
        writeStartCommand.setColor(inkId)
        writeStartCommand.setBoardId(slideId)
        // Thickness is narrowed to Float for CollConvertUtils.mxValueToProtoValue, using the same
        // density as the points, then widened back to Double for the width field. Any precision
        // beyond Float is therefore lost before scaling.
        writeStartCommand.setWidth(CollConvertUtils.mxValueToProtoValue(inkThickness.toFloat(), density).toDouble())
        writeStartCommand.setNote(inkColor)
        // Points are converted with the same density and appended in order. An empty list sends
        // the stroke header without points.
        for (pt in points) {
            writeStartCommand.addPoints(CollConvertUtils.mxPointToProtoPoint(pt, density))
        }

        return writeStartCommand.build().toByteString()
    }
}

/*
 * Sends one step of an ongoing move of a selection as a TransformMove control command, carrying
 * the selection id and converted matrix values in a Measurement message. The Matrix reference is
 * kept, not copied, so the values sent are read from it when getControlCommandData runs.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.Measurement
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import android.graphics.Matrix

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.google.protobuf.ByteString

/**
 * 同步选中元素进行移动
 */
class SendContinueTransTask(
        collManager: CollaborationManager,
        private val mSelectionId: String,
        private val mMatrix: Matrix,
        private val mDensity: Float
) : AbsSendControlTypeTask(collManager) {

    override fun getControlCommandType(): ControlCommand {
        return ControlCommand.TransformMove
    }

    override fun getControlCommandData(): ByteString {
        val command = Measurement.createBuilder()
        // Values come from CollConvertUtils using the density captured at construction, and are
        // appended in list order after the label and size fields.
        val matrixValues = CollConvertUtils.matrixToDoubleList(mMatrix, mDensity)
        command.setLabel(mSelectionId)
        // Width and height are fixed at 2 and 3 for every move message, whatever the matrix holds.
        command.setWidth(2)
        command.setHeight(3)
        command.addAllValues(matrixValues)
        return command.build().toByteString()
    }

    /**
     * Returns false, as do the other Continue tasks in this package.
     */
    override fun canDebugPrint(): Boolean {
        return false
    }
}

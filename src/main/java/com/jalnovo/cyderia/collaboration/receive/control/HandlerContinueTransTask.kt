/*
 * Applies another control end's ongoing scale or move: a Measurement is parsed from data, and its
 * width, height and values become a matrix scaled by display density, passed with the label to
 * realtimeSelect.continueTransform inside runOnUIMain.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.Measurement
import com.evrebex.synevel.business.MXBoard
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

/**
 * 接受其他会控端持续缩放，移动等操作运动的数据
 *
 */
class HandlerContinueTransTask(private val mMXBoard: MXBoard,
                               private val mCollManager: CollaborationManager) : AbsHandlerTask(mMXBoard, mCollManager) {

    override fun canDebugPrint(): Boolean {
        return false
    }

    override fun run() {
        val command = Measurement.parseMeasurement(data)
        // A null matrix drops the message without touching the board.
        val matrix = CollConvertUtils.doubleListToMatrix(command.width, command.height, command.valuesList, mMXBoard.context.resources.displayMetrics.density) ?: return
        runOnUIMain { mCollManager.realtimeSelect.continueTransform(command.label, matrix) }
    }
}

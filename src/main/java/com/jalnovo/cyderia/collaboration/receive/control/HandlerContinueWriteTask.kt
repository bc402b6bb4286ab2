/*
 * Applies continuous writing from another control end: a StrokeOperation is decoded from data, and
 * every proto point becomes an MXPoint scaled by display density. The list is then handed with the
 * stroke label to realtimeWriter.continueWrite inside runOnUIMain.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.StrokeOperation
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

/**
 * 接受其他会控端持续书写的数据
 *
 */
class HandlerContinueWriteTask(
        private val mMXBoard: MXBoard,
        private val mCollManager: CollaborationManager
) : AbsHandlerTask(mMXBoard, mCollManager) {

    companion object {
        private const val TAG = "HandlerContinueWriteTask"
    }

    override fun canDebugPrint(): Boolean {
        return false
    }

    override fun run() {
        val command = StrokeOperation.fromBytes(data)
        val mxPoints = ArrayList<MXPoint>()
        // Points are converted before runOnUIMain, so the block only receives the finished list;
        // an empty points list still reaches continueWrite.
        command.pointsList.forEach { mxPoints.add(CollConvertUtils.protoPointToMxPoint(it, mMXBoard.context.resources.displayMetrics.density)) }
        NLog.d(TAG, "inkId: ${command.label}, mxPoints.size: ${mxPoints.size}")
        runOnUIMain {
            mCollManager.realtimeWriter.continueWrite(command.label, mxPoints)
        }
    }
}

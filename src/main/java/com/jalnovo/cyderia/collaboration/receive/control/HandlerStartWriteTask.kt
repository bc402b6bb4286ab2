/*
 * Turns an incoming InkOperation into the start of a remote stroke. The points are converted with
 * the screen density before runOnUIMain. Inside that block the color, thickness and sender's
 * sub-color are resolved, and all of them go to realtimeWriter.startWrite.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.InkOperation
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask
import android.graphics.Color

class HandlerStartWriteTask(val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) : AbsHandlerTask(mMXBoard, mCollManager) {
    override fun run() {
        val command = InkOperation.fromBytes(data)

        val mxPoints = ArrayList<MXPoint>()
        for (p in command.pointsList) {
            mxPoints.add(CollConvertUtils.protoPointToMxPoint(p, mMXBoard.context.resources.displayMetrics.density))
        }

        NLog.d(TAG, "inkId: ${command.color}, mxPoints.size: ${mxPoints.size}")

        runOnUIMain {

            // Color.parseColor throws on a string it cannot parse, so a missing or malformed note
            // leaves the stroke white instead of ending the task.
            var inkColor = Color.WHITE
            try {
                inkColor = Color.parseColor(command.note)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The width gets the same density conversion as the points, so thickness and
            // coordinates share one unit.
            val thickness = CollConvertUtils.protoValueToMxValue(command.width.toFloat(), mMXBoard.context.resources.displayMetrics.density)
            // A null remoteName becomes an empty string for both the color lookup and the writer,
            // so both use the same key.
            val subColor = mCollManager.realtimeColorHelper.getColorByName(remoteName?:"")
            mCollManager.realtimeWriter.startWrite(command.inkType, command.color, remoteName?:"",thickness, inkColor, mxPoints,subColor)
        }
    }

    private companion object {
        const val TAG = "HandlerStartSelectTask"
    }

}

/*
 * Finishes a remote user's ink stroke. The inherited data is decoded as a StringValueMessage whose
 * text is the ink id. That id is logged and then passed to realtimeWriter.endWrite inside
 * runOnUIMain.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.StringValueMessage

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerEndWriteTask(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) :
    AbsHandlerTask(mMXBoard, mCollManager) {
    companion object {
        private const val TAG = "HandlerEndWriteTask"
    }

    override fun run() {
        val command = StringValueMessage.fromBytes(data)
        NLog.d(TAG, "inkId: ${command.text}")
        runOnUIMain {
            mCollManager.realtimeWriter.endWrite(command.text)
        }
    }
}

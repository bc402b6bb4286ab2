/*
 * Ends a remote transform: the inherited data is parsed as a TextMessage2 outside the UI block,
 * and only its value is handed to realtimeSelect.endTransform inside runOnUIMain.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.TextMessage2

import com.evrebex.synevel.business.MXBoard
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerEndTransTask(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) :
    AbsHandlerTask(mMXBoard, mCollManager) {
    override fun run() {
        val command = TextMessage2.parseTextMessage(data)
        runOnUIMain {
            mCollManager.realtimeSelect.endTransform(command.value)
        }
    }
}

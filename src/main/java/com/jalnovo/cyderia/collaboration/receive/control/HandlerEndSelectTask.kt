/*
 * Ends a remote user's selection: the inherited data is decoded as a ChatMessage, and its text is
 * passed to realtimeSelect.endSelect inside runOnUIMain once decoding has finished.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.ChatMessage

import com.evrebex.synevel.business.MXBoard
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerEndSelectTask(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) :
    AbsHandlerTask(mMXBoard, mCollManager) {
    override fun run() {
        val command = ChatMessage.fromBytes(data)
        runOnUIMain {
            mCollManager.realtimeSelect.endSelect(command.text)
        }
    }
}

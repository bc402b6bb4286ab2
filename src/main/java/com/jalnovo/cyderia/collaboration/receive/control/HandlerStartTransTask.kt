/*
 * Decodes the incoming payload as a TitleMessage before runOnUIMain, then passes its value to the
 * realtime selection's startTransform inside that block, so parsing stays out of the board work.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.TitleMessage
import com.evrebex.synevel.business.MXBoard
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerStartTransTask(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) : AbsHandlerTask(mMXBoard, mCollManager) {

    override fun run() {
        val command = TitleMessage.parseTitleMessage(data)

        runOnUIMain {
            mCollManager.realtimeSelect.startTransform(command.value)
        }
    }
}

/*
 * Decodes a NameListMessage from the received data and, on the UI main thread, removes every
 * listed element id from the slide named by the message's name field.
 */
package com.jalnovo.cyderia.collaboration.receive.data

import CydeRia.Network.Protocols.Data.NameListMessage

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerRemoveElementsTask(
    private val mMXBoard: MXBoard,
    private val mCollManager: CollaborationManager
): AbsHandlerTask(mMXBoard, mCollManager) {

    private companion object{
        const val TAG = "HandlerAddElementTask"
    }

    override fun run() {
        val delElementsCommand = NameListMessage.parseFrom(data)
        NLog.i(TAG, "HandlerRemoveElementsTask ${delElementsCommand.names}")
        runOnUIMain {
            for (i in delElementsCommand.names) {
                // The slide is looked up again for each element. If that id is unknown, every
                // element is skipped and nothing is removed.
                val curSlide = mMXBoard.slidesManager.getSlideById(delElementsCommand.name) ?: continue
                mMXBoard.slidesManager.removeElementById(i, curSlide, 2)
            }
        }
    }
}

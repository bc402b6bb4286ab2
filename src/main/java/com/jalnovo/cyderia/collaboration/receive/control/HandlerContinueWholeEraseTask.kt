/*
 * Applies whole-stroke erasing done live on another control end: the TagListMessage's name picks a
 * slide, and each tag names an element on it that is hidden inside runOnUIMain.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.TagListMessage
import android.view.View
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

/**
 * 接受其他会控端实时整笔擦除的数据
 *
 */
class HandlerContinueWholeEraseTask(
        private val mMXBoard: MXBoard,
        private val mCollManager: CollaborationManager
) : AbsHandlerTask(mMXBoard, mCollManager) {

    override fun run() {
        val command = TagListMessage.parseTagListMessage(data)
        val slideId = command.name
        val elementIdsList = command.tagsList
        runOnUIMain {
            // An unknown slide id logs null and changes nothing; element ids missing from the
            // slide are skipped one at a time.
            val eraseSlide = mMXBoard.slidesManager.getSlideById(slideId)
            NLog.d("WholeEraseTask", "eraseSlide: $eraseSlide, size: ${elementIdsList.size}")
            eraseSlide?.let {
                for (elementId in elementIdsList) {
                    // Erased elements are set to GONE rather than removed, so they stay on the
                    // slide.
                    it.getElementById(elementId)?.visibility = View.GONE
                }
            }
        }
    }

    override fun canDebugPrint(): Boolean {
        return false
    }
}

/*
 * Inserts a slide received from a remote peer. The payload is converted to a board slide before
 * the switch to the UI thread, and the status field is used as the insert index. An index above
 * the current slide count falls back to addSlide's default position. An index equal to the count
 * is accepted: with 5 slides, index 5 goes through the indexed call, while index 6 takes the
 * default position.
 */
package com.jalnovo.cyderia.collaboration.receive.data

import CydeRia.Network.Protocols.Data.ItemResult

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerAddSlideTask(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) : AbsHandlerTask(mMXBoard, mCollManager) {

    private companion object {
        const val TAG = "HandlerAddSlideTask"
    }

    override fun run() {

        val addSlideCmd = ItemResult.parseFrom(data)
        val slide = CollConvertUtils.protoSlideToMxSlide(mMXBoard, addSlideCmd.payload, mCollManager.resTransHelper, mCollManager.versionTipHelper)

        runOnUIMain {
            if (addSlideCmd.status > mMXBoard.slidesManager.getTotalSlideSize()) {
                NLog.w(TAG, "warning: index:" + addSlideCmd.status + " bigger then totalSlideSize, id: ${slide.id} ")
                // index out of range: add at the default position
                mMXBoard.slidesManager.addSlide(slide, source = 2)
            } else {
                NLog.i(TAG, "success: index: ${addSlideCmd.status} id: ${slide.id}")
                mMXBoard.slidesManager.addSlide(slide, addSlideCmd.status, 2)
            }
        }
    }

}

/*
 * Replaces the whole board with a remote snapshot. Slides are decoded and converted before
 * runOnUIMain. Inside that block the board content and all slides are cleared, the converted
 * slides are appended in order, and the slide whose index is given by count is selected if that
 * index is valid.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.IndexedListMessage
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerSyncDataTask(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) : AbsHandlerTask(mMXBoard, mCollManager) {

    override fun run() {
        NLog.i(TAG, "sync data task...")

        val syncSlideDataCommand = IndexedListMessage.fromBytes(data)
        val slides = ArrayList<Slide>()
        for (slide in syncSlideDataCommand.slidesList) {
            NLog.d(TAG, "slide id: ${slide.name}")
            // Conversion runs here, outside the UI block, and receives the resource and version
            // helpers, so the block only has to insert finished slides.
            slides.add(CollConvertUtils.protoSlideToMxSlide(mMXBoard, slide, mCollManager.resTransHelper, mCollManager.versionTipHelper))
        }

        runOnUIMain {
            // Clearing runs before the range check, so an out-of-range index still leaves the
            // board emptied and refilled.
            mCollManager.whiteboardHook.clearBoardContent()
            NLog.d(TAG, "after clearBoardContent")
            mMXBoard.slidesManager.removeAllSlide()
            NLog.i(TAG, "sync slides size: ${syncSlideDataCommand.slidesList.size}, currentSlideIndex: ${syncSlideDataCommand.count}")
            // count is used as the current slide index. With 3 slides, 0 to 2 pass, while 3 or -1
            // fail and only log an error.
            val indexInRange = syncSlideDataCommand.count >= 0 && syncSlideDataCommand.count < syncSlideDataCommand.slidesList.size
            if (!indexInRange) {
                NLog.e(TAG, "sync data error!!!!")
            }
            for (slide in slides) {
                // keep the default insert position, only pass the operation source
                mMXBoard.slidesManager.addSlide(slide, source = 2)
            }
            NLog.i(TAG, "sync slides currentSlideIndex: ${syncSlideDataCommand.count}")
            // With an invalid count the slides are still added but no switch happens; a valid one
            // is switched to with the same source value 2 used by addSlide.
            if (indexInRange) {
                mMXBoard.slidesManager.switchSlide(syncSlideDataCommand.count, 2)
            }
        }
    }

    companion object {
        private val TAG = "HandlerSyncDataTask"
    }

}

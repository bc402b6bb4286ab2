/*
 * Decodes a TextMessage whose text is a slide id. On the UI main thread it finds that slide's
 * position in a cloned slide list and removes it at that index. When the removed slide is not the
 * visible one, the visible slide's id is saved first. refreshSlideIndex then finds that id again
 * after removal and switches to its new position. An unknown id is only logged.
 */
package com.jalnovo.cyderia.collaboration.receive.data

import CydeRia.Network.Protocols.Data.TextMessage

import android.text.TextUtils

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerRemoveSlideTask(
    private val mMXBoard: MXBoard,
    private val mCollManager: CollaborationManager
): AbsHandlerTask(mMXBoard, mCollManager) {

    private companion object{
        const val TAG = "HandlerRemoveSlideTask"
    }

    override fun run() {
        val delSlideCommand = TextMessage.parseFrom(data)
        var needRefreshCurrentSlideIndex = false
        var currentSlideId = ""
        runOnUIMain {
            var receiverIndex = -1
            val receiverSlide = mMXBoard.slidesManager.getSlideById(delSlideCommand.text)
            NLog.i(TAG, "receiverSlide: $receiverSlide id: ${receiverSlide?.id}")

            // Scanning the cloned list turns the found slide into a position. receiverIndex stays
            // -1 when nothing matches, which leads to the error branch.
            mMXBoard.slidesManager.getSlidesByClone().forEachIndexed { index, s ->
                if (TextUtils.equals(s.id, receiverSlide?.id)) {
                    receiverIndex = index
                }
            }

            if (receiverIndex != -1) {
                NLog.i(TAG, "success: remove ${delSlideCommand.text} index:${receiverIndex}")

                if (receiverIndex != mMXBoard.slidesManager.currentIndex) {
                    // 删除的不是当前 slide 时，记录当前 slide id，删除后据此更新当前可视 slide index
                    needRefreshCurrentSlideIndex = true
                    // The id is captured before removal because indices can shift. With slides A,
                    // B, C, B current at index 1 and A removed, B ends up at index 0.
                    currentSlideId = mMXBoard.slidesManager.getSlide().id
                }

                mMXBoard.slidesManager.removeSlide(receiverIndex, 2)

                NLog.i(TAG, "after removeSlide: needRefresh:$needRefreshCurrentSlideIndex currentSlideId: $currentSlideId")

                if (needRefreshCurrentSlideIndex && currentSlideId.isNotEmpty()) {
                    refreshSlideIndex(currentSlideId)
                }
            } else {
                NLog.e(TAG, "fail: ${delSlideCommand.text} not exist")
            }
        }
    }

    /**
     * Scans the slide list after removal for the saved id and switches to wherever it now sits. If
     * the id is no longer present, the current slide is left unchanged.
     */
    private fun refreshSlideIndex(currentSlideId: String) {
        var newSlideIndex = -1
        mMXBoard.slidesManager.getSlidesByClone().forEachIndexed { index, slide ->
            if (TextUtils.equals(slide.id, currentSlideId)) {
                newSlideIndex = index
            }
        }
        if (newSlideIndex != -1) {
            NLog.i(TAG, "switchSlide: $newSlideIndex")
            mMXBoard.slidesManager.switchSlide(newSlideIndex, 2)
        }
    }
}

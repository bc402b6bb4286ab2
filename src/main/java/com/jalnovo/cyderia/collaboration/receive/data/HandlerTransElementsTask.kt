/*
 * Decodes a TransformElementsMessage and resolves its target slide before touching the UI,
 * returning early if the slide is missing. On the UI main thread each transform is turned into a
 * matrix by CollConvertUtils using the display density and applied to its element. Entries whose
 * matrix or element is missing are skipped. Afterwards the remote owner's select masks on that
 * slide are refreshed. When at least one transform arrived, selectTransform is called with no
 * elements.
 */
package com.jalnovo.cyderia.collaboration.receive.data

import CydeRia.Network.Protocols.Data.TransformElementsMessage

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask
import com.jalnovo.cyderia.collaboration.realtime.SelectMaskView

class HandlerTransElementsTask(
    private val mMXBoard: MXBoard,
    private val mCollManager: CollaborationManager
): AbsHandlerTask(mMXBoard, mCollManager) {

    private companion object {
        const val TAG = "HandlerTransElementsTask"
    }


    override fun run() {
        val transCommand = TransformElementsMessage.parseFrom(data)

        val curSlide = mMXBoard.slidesManager.getSlideById(transCommand.slideId)
        if (curSlide == null) {
            NLog.e(TAG, "getSlideById Error!!! ${transCommand.slideId}")
            return
        }

        runOnUIMain {
            for (i in transCommand.transformsList) {
                // The start value, end value and matrix list are converted together with the
                // screen density. A null result skips only this transform, not the rest.
                val matrix = CollConvertUtils.doubleListToMatrix(
                    i.startValue,
                    i.endValue,
                    i.matrixList,
                    mMXBoard.context.resources.displayMetrics.density
                ) ?: continue
                val receiverElement = curSlide.getElementById(i.id)
                NLog.i(TAG, "${receiverElement?.javaClass?.simpleName} start onSelect and exitSelect with $matrix")
                if (receiverElement == null) continue
                // onSelect and then exitSelect, in that order and with the same matrix, run the
                // element through its select cycle using the received transform.
                receiverElement.onSelect(matrix)
                receiverElement.exitSelect(matrix)
            }

            // Only masks owned by remoteName on this slide are fetched. The SelectMaskView ones
            // among them are updated so they follow the changed elements.
            val maskView = mMXBoard.slidesManager.getMasksByOwner(
                remoteName,
                curSlide
            )

            maskView.forEach {
                if (it is SelectMaskView) {
                    it.updateWhenElementChange()
                }
            }

            if (transCommand.transformsList.isNotEmpty()) {
                mMXBoard.slidesManager.selectTransform(*(arrayOf<ElementView<*>>()))
            }
        }
    }

}

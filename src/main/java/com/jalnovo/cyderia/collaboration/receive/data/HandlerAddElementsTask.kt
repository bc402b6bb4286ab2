/*
 * Adds elements sent by a remote peer to a slide. Each protocol item is converted on the calling
 * thread. An item that fails to convert triggers a version-tips check while
 * ConferenceConstant.hasShowTips is false. A picture element has its sourceId recorded against its
 * id. The converted list is then added on the UI thread, with source 2, to the slide named by the
 * command. If no such slide exists, the elements are dropped.
 */
package com.jalnovo.cyderia.collaboration.receive.data

import CydeRia.Network.Protocols.Data.ItemList

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.api.util.ConferenceConstant
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

import java.util.ArrayList

class HandlerAddElementsTask(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) : AbsHandlerTask(mMXBoard, mCollManager) {

    private companion object {
        const val TAG = "SendAddElementsTask"
    }

    override fun run() {
        val addElementCmd = ItemList.parseFrom(data)
        NLog.i(TAG, "HandlerAddElementsTask, slideId: ${addElementCmd.name}")

        // Holds only the converted elements, so a batch that is partly unconvertible still adds
        // the rest.
        val elements = ArrayList<ElementView<*>>()
        for (element in addElementCmd.itemsList) {
            val mxElement = CollConvertUtils.protoElementToMxElement(mMXBoard, element)
            if (mxElement == null) {
                // the element could not be converted: check whether to show the version tips
                if (!ConferenceConstant.hasShowTips) {
                    NLog.i(TAG, "HandlerAddElementsTask addElementCmd: $addElementCmd to checkAndShowTips")
                    mCollManager.versionTipHelper.checkAndShowTips()
                }
            } else {
                // remember which element uses the picture resource
                if (mxElement is PictureElement) {
                    mCollManager.resTransHelper.record2ElementMap(mxElement.sourceId, mxElement.id)
                }
                elements.add(mxElement)
            }
        }
        runOnUIMain {
            val slidesManager = mMXBoard.slidesManager
            // The slide is looked up only after conversion, on the UI thread.
            val slide = slidesManager.getSlideById(addElementCmd.name)
            if (slide != null) {
                mMXBoard.slidesManager.addElements(elements, slide, 2)
            }
        }
    }
}

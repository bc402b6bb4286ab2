/*
 * Answers a sync request by sending a SyncData control command to the single user mFromUid. The
 * payload is an IndexedListMessage whose count field holds currentIndex and whose items are every
 * slide converted by CollConvertUtils, in list order.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.IndexedListMessage
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.evrebex.synevel.display.slide.Slide
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.google.protobuf.ByteString

/**
 * 向请求方同步数据
 */
class SendSyncDataTask(collManager: CollaborationManager, private val currentIndex: Int, private val mSlides: List<Slide>, private val mFromUid: String) : AbsSendControlTypeTask(collManager) {


    /**
     * Overrides the targets so that only the requesting user receives the message. A new list is
     * built on each call.
     */
    override fun getTargets(): List<String> {
        val targets = arrayListOf<String>()
        targets.add(mFromUid)
        return targets
    }

    override fun getControlCommandType(): ControlCommand {
        return ControlCommand.SyncData
    }

    override fun getControlCommandData(): ByteString {
        val syncSlidesBuilder = IndexedListMessage.createBuilder()
        // The count field carries currentIndex as given, not mSlides.size, so the two values can
        // differ.
        syncSlidesBuilder.setCount(currentIndex)
        // Each slide is converted in full, in list order. An empty mSlides sends only the index.
        for (slide in mSlides) {
            syncSlidesBuilder.addItems(CollConvertUtils.mxSlideToProtoSlide(slide))
        }
        return syncSlidesBuilder.build().toByteString()
    }

    private companion object {

        const val TAG = "SendSyncDataTask"
    }
}

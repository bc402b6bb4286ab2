/*
 * Sends a new slide as an AddSlide data command, with the converted slide as payload.
 */
package com.jalnovo.cyderia.collaboration.send.data

import CydeRia.Network.Protocols.CydeRiaProtocolCommon.DataCommand
import CydeRia.Network.Protocols.Data.ItemResult
import com.evrebex.synevel.display.slide.Slide
import com.google.protobuf.ByteString
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils

/**
 * 新增一页：status 为插入位置
 */
class SendAddSlideTasks(
    collManager: CollaborationManager,
    private val mIndex: Int,
    private val mSlide: Slide
) : AbsSendDataTypeTask(collManager) {

    override fun getDataCommandType() = DataCommand.AddSlide

    override fun getDataCommandData(): ByteString {
        // The index goes in exactly as given; nothing here checks its range.
        return ItemResult.createBuilder()
            .setStatus(mIndex)
            .setPayload(CollConvertUtils.mxSlideToProtoSlide(mSlide))
            .build().toByteString()
    }
}

/*
 * Sends the newly added elements of one slide as an AddElements data command.
 */
package com.jalnovo.cyderia.collaboration.send.data

import CydeRia.Network.Protocols.CydeRiaProtocolCommon.DataCommand
import CydeRia.Network.Protocols.Data.ItemList
import com.evrebex.synevel.display.element.ElementView
import com.google.protobuf.ByteString
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils

class SendAddElementsTask(
    collManager: CollaborationManager,
    private val mElements: List<ElementView<*>>,
    private val mSlideId: String
) : AbsSendDataTypeTask(collManager) {

    override fun getDataCommandType() = DataCommand.AddElements

    override fun getDataCommandData(): ByteString {
        // The list's name carries the slide id, and each element is converted in list order. An
        // empty element list still sends the named, empty list.
        val builder = ItemList.createBuilder().setName(mSlideId)
        for (element in mElements) {
            builder.addItems(CollConvertUtils.mxElementToProtoElement(element))
        }
        return builder.build().toByteString()
    }
}

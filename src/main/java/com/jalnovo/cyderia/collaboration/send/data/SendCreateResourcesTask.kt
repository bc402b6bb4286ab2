/*
 * Sends a CreateResources data command that lists the given resource ids.
 */
package com.jalnovo.cyderia.collaboration.send.data

import CydeRia.Network.Protocols.CydeRiaProtocolCommon.DataCommand
import CydeRia.Network.Protocols.Data.ItemBatch
import com.google.protobuf.ByteString
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils

class SendCreateResourcesTask(
    collManager: CollaborationManager,
    private val mResourceIds: List<String>
) : AbsSendDataTypeTask(collManager) {

    override fun getDataCommandType() = DataCommand.CreateResources

    override fun getDataCommandData(): ByteString {
        // All ids are converted in one call and added as the batch's items.
        // SendCreateUrlResourcesTask uses the same command type.
        return ItemBatch.newBuilder()
            .addAllItems(CollConvertUtils.mxResIdToProtoRes(mResourceIds))
            .build().toByteString()
    }
}

/*
 * Sends one uploaded resource as a CreateResources data command.
 */
package com.jalnovo.cyderia.collaboration.send.data

import CydeRia.Network.Protocols.CydeRiaProtocolCommon.DataCommand
import CydeRia.Network.Protocols.Data.ItemBatch
import com.google.protobuf.ByteString
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils

/**
 * 已上传到资源服务器的资源：资源 id 与下载地址
 */
class SendCreateUrlResourcesTask(
    collManager: CollaborationManager,
    private val mResourcePair: Pair<String, String>,
    private val mFileExtension: String
) : AbsSendDataTypeTask(collManager) {

    override fun getDataCommandType() = DataCommand.CreateResources

    override fun getDataCommandData(): ByteString {
        return ItemBatch.newBuilder()
            .addItem(CollConvertUtils.mxResPairToProtoRes(mResourcePair, mFileExtension))
            .build().toByteString()
    }
}

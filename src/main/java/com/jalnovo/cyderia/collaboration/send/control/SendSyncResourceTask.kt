/*
 * Sends a single member the URLs of a list of resource ids as a SyncResource control message. Each
 * id is looked up through the resource transfer helper, paired with its URL, and converted into
 * one protocol item of an item list.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.ItemListMessage
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.google.protobuf.ByteString

import kotlin.Pair

/**
 * 发送同步资源信息的任务
 */
class SendSyncResourceTask(collManager: CollaborationManager, private val mResourceIds: List<String>,
                           private val mFromUid: String) : AbsSendControlTypeTask(collManager) {

    override fun getControlCommandData(): ByteString {
            val syncResourceBuilder = ItemListMessage.newBuilder()
            // Ids with no known URL are dropped without notice, so the list can be shorter than
            // mResourceIds or empty. For example, three ids with one unknown give two items, each
            // converted with the fixed string "png".
            mResourceIds
                .mapNotNull { collManager.resTransHelper.getUrlByResId(it)?.let { v -> Pair(it, v) } }
                .forEach { syncResourceBuilder.addItems(CollConvertUtils.mxResPairToProtoRes(it, "png")) }
            return syncResourceBuilder.build().toByteString()
        }

    override fun getTargets(): List<String> = arrayListOf(mFromUid)

    override fun getControlCommandType(): ControlCommand = ControlCommand.SyncResource
}

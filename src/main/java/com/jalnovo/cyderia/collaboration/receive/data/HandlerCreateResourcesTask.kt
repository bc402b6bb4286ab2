/*
 * Stores resources announced by a remote peer. The ItemBatch items are converted into a map from
 * key to a pair of source type and content. Base64 entries are put straight into ResourceManager,
 * Url entries are passed to resTransHelper to download, and any other type is only logged as a
 * warning. Everything runs on the calling thread, and the putResource result is only logged.
 */
package com.jalnovo.cyderia.collaboration.receive.data

import CydeRia.Network.Protocols.Data.ItemBatch
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.SourceType

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerCreateResourcesTask(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) : AbsHandlerTask(mMXBoard, mCollManager) {

    private companion object {
        const val TAG = "HandlerCreateResourcesTask"
    }

    override fun run() {

        val resourceCommand = ItemBatch.parseFrom(data)
        val resList = resourceCommand.itemsList

        val resMap = CollConvertUtils.protoResToMxResMap(mMXBoard, resList)
        for (entry in resMap) {
            when (entry.value.first) {
                SourceType.Base64 -> {
                    var result = ResourceManager.putResource(entry.key, entry.value.second)
                    NLog.d(TAG, "putResource ${entry.key} return $result")
                }
                SourceType.Url -> {
                    mCollManager.resTransHelper.download(entry.key, entry.value.second)
                }
                else -> {
                    NLog.w(TAG, "not support " + entry.value.first)
                }
            }
        }
    }
}

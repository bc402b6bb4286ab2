/*
 * Rebuilds the resource store from a remote item list. Existing resources and the download records
 * are wiped first. Each decoded entry is then either stored directly when it arrives inline as
 * Base64, or handed to resTransHelper to fetch by URL. Unlike the other sync tasks, nothing here
 * runs inside runOnUIMain.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.ItemListMessage
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.SourceType
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerSyncResourceTask(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) : AbsHandlerTask(mMXBoard, mCollManager) {

    override fun run() {
        NLog.i(TAG, "sync resource task...")
        // Clearing comes before decoding, so old resources cannot remain beside the new set; it
        // also happens if the payload later fails to parse.
        ResourceManager.clearResource()
        mCollManager.resTransHelper.cleanRecordMap()
        NLog.i(TAG, "after clearResource && cleanRecordMap")

        val syncResourceCommand = ItemListMessage.fromBytes(data)
        // Each entry maps a key to a pair of source type and content, the content being the data
        // for Base64 or the address for Url.
        val resMap = CollConvertUtils.protoResToMxResMap(mMXBoard, syncResourceCommand.itemsList)
        for (entry in resMap) {
            when (entry.value.first) {
                SourceType.Base64 -> {
                    val ret = ResourceManager.putResource(entry.key, entry.value.second)
                    NLog.d(TAG, "Base64 putResource ${entry.key} return $ret")
                }
                SourceType.Url -> {
                    NLog.d(TAG, "Url download ${entry.key} ${entry.value.second}")
                    mCollManager.resTransHelper.download(entry.key, entry.value.second)
                }
                else -> {
                    // Other source types are only logged and skipped, so their keys get no
                    // resource.
                    NLog.w(TAG, "not support ${entry.value.first}")
                }
            }
        }
    }

    companion object {
        private val TAG = "HandlerSyncResourceTask"
    }

}

/*
 * Starts showing a remote user's selection from a decoded RoomInfo, whose title is the selection
 * id, name is the slide id and membersList holds the selected elements. An unknown slide id ends
 * the task with an error log before any UI work. Otherwise startSelect runs inside runOnUIMain
 * with a color chosen by remote name.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.RoomInfo

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

import java.util.UUID

class HandlerStartSelectTask(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) :
    AbsHandlerTask(mMXBoard, mCollManager) {
    private companion object {
        const val TAG = "HandlerStartSelectTask"
    }

    override fun run() {
        val command = RoomInfo.fromBytes(data)
        val selectionId = command.title
        NLog.d(
            TAG,
            "selectionId:$selectionId remoteName: $remoteName, element.size:${command.membersList.size}"
        )
        val slide = mMXBoard.slidesManager.getSlideById(command.name)
        if (slide == null) {
            NLog.e(TAG, "getSlideById Error!!! ${command.name}")
            return
        }
        runOnUIMain {
            val subColor = mCollManager.realtimeColorHelper.getColorByName(remoteName ?: "")
            // Missing identity is only logged: the name falls back to an empty string and the id
            // to a random UUID, so each such message gets a new id.
            if (remoteId.isNullOrEmpty() || remoteName.isNullOrEmpty()) {
                NLog.w("HandlerStartSelectTask", "has null info: remoteId: $remoteId, remoteName: $remoteName")
            }
            mCollManager.realtimeSelect.startSelect(
                selectionId,
                slide,
                remoteName ?: "",
                remoteId ?: UUID.randomUUID().toString(),
                command.membersList,
                subColor
            )
        }
    }
}

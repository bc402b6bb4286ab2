/*
 * Handles a remote user's end-of-erase message by parsing a TextMessage and comparing its text
 * with the current slide id inside runOnUIMain. On a match, the collaboration service's center
 * toast is hidden and board input is re-enabled. The stored eraser info is reset only when its
 * user name equals remoteName.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.TextMessage

import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerEndEraserTask(internal val mMXBoard: MXBoard, internal val mCollManager: CollaborationManager) :
    AbsHandlerTask(mMXBoard, mCollManager) {
    companion object {
        private const val TAG = "HandlerEraserTask"
    }

    override fun run() {
        val endEraser = TextMessage.parseFrom(data)
        val id: String? = endEraser.getText()
        NLog.d(TAG, "current slide id is " + id)
        runOnUIMain {
            val curId: String? = mMXBoard.slidesManager.getSlide().id
            NLog.d(TAG, "end eraser current slide is..." + (curId == id))

            // Two null ids compare equal here, so a message without text matches a slide that has
            // no id.
            if (curId == id) {
                NLog.d(TAG, "end eraser current slide,id:  " + curId)
                (ARouter.getInstance().build("/collaboration/service").navigation() as? ICollaborationSDK)?.apply {
                    this.hideCenterToast()

                }
                //恢复
                mMXBoard.config.enable = true

            }
            if (mCollManager.eraseUseInfo.userName == remoteName) {
                mCollManager.eraseUseInfo.reset()
            }
        }
    }
}

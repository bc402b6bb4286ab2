/*
 * Handles a remote user's start-of-erase message, the counterpart of the end-eraser task. Inside
 * runOnUIMain, the LabelMessage text is compared with the current slide id. On a match, a toast
 * naming the remote user is shown, local board input is disabled and any active selection is
 * aborted. Whether or not the ids match, a non-null current slide id is stored with remoteName in
 * eraseUseInfo, which the end-eraser task later resets.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.LabelMessage

import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerStartEraserTask(internal val mMXBoard: MXBoard, internal val mCollManager: CollaborationManager) :
    AbsHandlerTask(mMXBoard, mCollManager) {
    companion object {
        private const val TAG = "HandlerEraserTask"
    }

    override fun run() {
        val startEraser = LabelMessage.parseFrom(data)
        val id: String? = startEraser.getText()
        NLog.d(TAG, "current slide id is $id ${remoteName}")
        runOnUIMain {
            val curId: String? = mMXBoard.slidesManager.getSlide().id

            if (curId == id) {
                NLog.d(TAG, "start eraser current slide,id:  " + curId)

                val name = remoteName
                // A null or empty name skips only the toast; local input is still disabled below.
                if (name != null && name.isNotEmpty()) {
                    (ARouter.getInstance().build("/collaboration/service").navigation() as? ICollaborationSDK)?.apply {
                        this.showCenterToastUseEraser(mMXBoard.context, name)
                    }
                }

                //禁用本地写入
                mMXBoard.config.enable = false
                if (mMXBoard.stateHolder.curSelectedState == mMXBoard.stateHolder.selectState) {
                    //通知打断当前选中
                    mMXBoard.stateHolder.curSelectedState.abortState()
                }
            }
            if (curId != null) {
                mCollManager.eraseUseInfo.set(curId, remoteName)
            }

        }
    }
}

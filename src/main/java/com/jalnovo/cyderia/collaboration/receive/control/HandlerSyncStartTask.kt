/*
 * Marks the start of a sync sequence by showing the loading dialog with the sender's name inside
 * runOnUIMain, using an empty string when remoteName is null; the end task hides it.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerSyncStartTask(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) : AbsHandlerTask(mMXBoard, mCollManager) {

    override fun run() {
        NLog.d(TAG, "handle sync start task..")

        runOnUIMain { mCollManager.showLoadingDialog(remoteName?:"") }
    }


    companion object {
        private val TAG = "HandlerSyncTask"
    }

}

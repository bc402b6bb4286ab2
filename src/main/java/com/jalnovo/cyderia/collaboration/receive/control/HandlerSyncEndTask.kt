/*
 * Handles the end of a sync sequence by hiding the collaboration manager's loading dialog inside
 * runOnUIMain; it reads no payload and undoes what the start task shows.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerSyncEndTask(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) : AbsHandlerTask(mMXBoard, mCollManager) {

    override fun run() {
        NLog.d(TAG, "handle sync end task..")

        runOnUIMain {
            mCollManager.hideLoadingDialog()
        }
    }


    companion object {
        private val TAG = "HandlerSyncTask"
    }
}

/*
 * Abstract base for tasks built from received commands; payload, serial, sender id and name are
 * assigned after construction.
 */
package com.jalnovo.cyderia.collaboration.receive

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.storage.task.BaseTask
import com.jalnovo.cyderia.collaboration.CollaborationManager

abstract class AbsHandlerTask(private val mxBoard: MXBoard, private val collManager: CollaborationManager) :
    BaseTask() {
    var data: ByteArray? = null
    /**
     * Stays -1 until set from the packet's priority.
     */
    var commandSerial = -1
    var remoteId: String? = null
    var remoteName: String? = null
    open fun canDebugPrint(): Boolean{
        return true
    }
}

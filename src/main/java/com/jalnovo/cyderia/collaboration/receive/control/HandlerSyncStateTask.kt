/*
 * Applies a batch of remote collaboration state commands to the local board. All work runs inside
 * runOnUIMain: the inherited data is parsed as a control ItemList and its entries are handled in
 * order. A select entry either ends the local user's own selection by sending an end-select task,
 * or shows another client's selection in that client's color. An erase entry may show a toast and
 * records who erased which slide. Other states are ignored, and a bad entry is skipped with
 * continue so the rest of the batch still runs.
 */
package com.jalnovo.cyderia.collaboration.receive.control

import CydeRia.Network.Protocols.Control.ItemList
import CydeRia.Network.Protocols.Control.LabelMessage
import CydeRia.Network.Protocols.Control.RoomUpdate
import CydeRia.Network.Protocols.Control.CydeRiaProtocolControlOperation.StateCommand

import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask
import com.jalnovo.cyderia.collaboration.send.SendTaskFactory

import java.util.UUID

class HandlerSyncStateTask(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) : AbsHandlerTask(mMXBoard, mCollManager) {

    companion object {
        private const val TAG = "HandlerSyncTask"
    }

    /**
     * Built once per task from the same manager; it is used only to create the end-select task
     * sent back when a synced selection belongs to the local user.
     */
    private val mSendTaskFactory = SendTaskFactory(mCollManager)
    override fun run() {
        NLog.d(TAG, "handle sync State task...")
        runOnUIMain {
            val syncStateCommand = ItemList.parseItemList(data)
            val stateCommands = syncStateCommand.itemList
            NLog.d(TAG, "sync state(ui thread)..." + stateCommands.size)
            for (stateCommand in stateCommands) {
                val clientName = stateCommand.label
                NLog.d(TAG, "state command state is " + stateCommand.state + "client name is " + clientName)
                when (stateCommand.state) {
                    StateCommand.SelectState -> {
                        NLog.d(TAG, "handle sync select state...")
                        val commandData = stateCommand.commandData
                        val selectStateData = RoomUpdate.fromBytes(commandData)
                        NLog.d(TAG, "selectionId:" + selectStateData.title + " clientName: " + clientName + ", element.size:" + selectStateData.membersList.size)
                        val slidesManager = mMXBoard.slidesManager
                        // The slide is found by the RoomUpdate name, while title is used as the
                        // selection id; a missing slide skips only this entry.
                        val slide = slidesManager.getSlideById(selectStateData.name)
                        if (slide == null) {
                            NLog.e(TAG, "getSlideById Error!!! " + selectStateData.name)
                            continue
                        }
                        val members = selectStateData.membersList
                        // An empty member list does nothing: no selection is ended or started.
                        if (members.isNotEmpty()) {
                            val currentUser = mCollManager.stateChangeManager.currentUser
                            val selfUid = currentUser?.uid
                            NLog.d(TAG, "selfUid:" + selfUid + ", stateCommand.clientId:" + stateCommand.clientId)

                            // the selection belongs to this user: end it
                            if (selfUid?.equals(stateCommand.clientId) == true) {
                                NLog.i(TAG, "selfUid Mask: " + selectStateData.title)
                                // Without a title there is no selection to end, so the entry is
                                // skipped.
                                selectStateData.title ?: continue
                                val task = mSendTaskFactory.createEndSelectTask(selectStateData.title)
                                mCollManager.dataSendHelper.execute(task)
                            } else {
                                // A null client name is used as an empty string, both for the
                                // color lookup and for startSelect.
                                val subColor = mCollManager.realtimeColorHelper.getColorByName(clientName ?: "")
                                // The last member id picks the element whose view queue runs the
                                // selection start; if that element is not on the slide, the whole
                                // selection is skipped.
                                val elementById = slide.getElementById(members.last()) ?: continue
                                elementById.post {
                                    // A null clientId is replaced by a fresh random UUID, so each
                                    // such selection gets a distinct owner id.
                                    mCollManager.realtimeSelect.startSelect(selectStateData.title, slide, clientName ?: "",
                                            stateCommand.clientId ?: UUID.randomUUID().toString(), selectStateData.membersList, subColor)
                                }

                            }
                        }
                    }
                    StateCommand.EraseState -> {
                        NLog.d(TAG, "handle sync eraser state...")
                        val commandData = stateCommand.commandData
                        val eraserStateCommand = LabelMessage.parseFrom(commandData)
                        val eraserSlideId = eraserStateCommand.text
                        val slidesManager = mMXBoard.slidesManager
                        val currentSlideId = slidesManager.getSlide().id
                        // The toast is shown only when the erased slide is the one currently
                        // displayed.
                        if(currentSlideId == eraserSlideId) {
                            NLog.d(TAG, clientName + " erasing slide,id : "+ currentSlideId)
                            // remoteName comes from the base task; a null or empty name shows no
                            // toast.
                            if(remoteName != null && remoteName!!.isNotEmpty()) {
                                // The service is looked up by route path; if the result is not an
                                // ICollaborationSDK, the safe cast gives null and no toast is
                                // shown.
                                val service: ICollaborationSDK? = ARouter.getInstance().build("/collaboration/service").navigation() as? ICollaborationSDK
                                service?.let { it.showCenterToastUseEraser(mMXBoard.context, remoteName!!) }
                            }
                        }
                        // Runs for every erase entry, including slides that are not on screen, so
                        // the erase record is kept for all slides.
                        mCollManager.eraseUseInfo.set(eraserSlideId, remoteName)
                    }
                    else -> {}
                }
            }
        }
    }
}

/*
 * Builds a SyncState snapshot for one member, made of state items for current selections and
 * eraser use. getControlCommandData first adds the local user's selection, then one item for each
 * selection mask held for other owners, then at most one eraser item. In every item the label and
 * detail carry the owner's name and id. A nested serialized message in the third data field holds
 * the selection or eraser details.
 */
package com.jalnovo.cyderia.collaboration.send.control

import CydeRia.Network.Protocols.Control.ItemList
import CydeRia.Network.Protocols.Control.NoteMessage
import CydeRia.Network.Protocols.Control.RoomUpdate
import CydeRia.Network.Protocols.Control.StateMessage
import CydeRia.Network.Protocols.Control.CydeRiaProtocolControlOperation.StateCommand
import CydeRia.Network.Protocols.CydeRiaProtocolCommon.ControlCommand

import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.realtime.SelectMaskView
import com.google.protobuf.ByteString

import java.util.HashMap

class SendSyncStateTask(collManager: CollaborationManager, private val mCurrentSlideId: String,
                        private val slideList: List<Slide>, private val mFromUid: String,
                        private val selectElements: List<ElementView<*>>)
    : AbsSendControlTypeTask(collManager) {
    override fun getTargets(): List<String> = arrayListOf(mFromUid)

    override fun getControlCommandType(): ControlCommand = ControlCommand.SyncState

    override fun getControlCommandData(): ByteString {
            val syncStateCommand = ItemList.createBuilder()
            val user: ConferenceMember? = collManager.stateChangeManager.currentUser
            val selectId = collManager.getSelectSelectionId()
            val selectElement: MutableList<ElementView<*>> = selectElements.map { it }.toMutableList()
            NLog.d(TAG, "1.1 myself masked mCurrentSlideId: $mCurrentSlideId, " + "selectionId $selectId, " +
                    "selectedElements size: ${selectElement.size} ")
            // The local selection is sent only when a selection id exists and at least one element
            // is selected. The current user may be null, and its uid and name are then passed on
            // as null.
            if (null != selectId && selectElement.size > 0) {
                addSyncSelectStateCommand(syncStateCommand, user?.uid, user?.name, mCurrentSlideId,
                    selectId, selectElement)
            }
            val maskMaps: HashMap<String, SelectMaskView> = collManager.realtimeSelect.selectIdViewMap
            NLog.d(TAG, "1.2 other owner masked size ${maskMaps.size}")
            // Every mask is sent with the current slide id, not a slide of its own. The map key
            // becomes the selection id, and the mask's id and owner become the client id and name.
            maskMaps.forEach {
                addSyncSelectStateCommand(syncStateCommand, it.value.id, it.value.owner, mCurrentSlideId,
                    it.key, it.value.elements)
            }
            // The list is built here only to log the number of items added so far. The same
            // builder is still used after this line.
            NLog.d(TAG, "list ${syncStateCommand.build().itemList.size}")

            // The eraser item is added only when a slide id is recorded. A missing user id or name
            // is sent as an empty string.
            collManager.eraseUseInfo.slideId?.also {
                addSyncEraserStateCommand(syncStateCommand, it, collManager.eraseUseInfo.useId ?: "",
                    collManager.eraseUseInfo.userName ?: "")
            }
            return syncStateCommand.build().toByteString()
        }

    /**
     * Encodes one selection as a SelectState item. The nested room update carries the slide id as
     * its name, the selection id as its title and each selected element's id as a member.
     */
    private fun addSyncSelectStateCommand(syncStateCommand: ItemList.ItemListBuilder, clientId: String?, clientName: String?,
                                          slideId: String, selectionId: String, selectElementsView: List<ElementView<*>>) {
        val stateNetCommand = StateMessage.newBuilder()
        stateNetCommand.setState(StateCommand.SelectState)
        val selectCommand = RoomUpdate.builder()
        stateNetCommand.setLabel(clientName)
        stateNetCommand.setDetail(clientId)
        selectCommand.setName(slideId)
        selectCommand.setTitle(selectionId)
        selectElementsView.forEach {
            selectCommand.addMember(it.id)
        }
        stateNetCommand.setCommandData3(selectCommand.build().toByteString())
        syncStateCommand.addItem(stateNetCommand)
    }

    /**
     * Encodes eraser use as an EraseState item whose nested note carries only the slide id, as its
     * text.
     */
    private fun addSyncEraserStateCommand(syncStateCommand: ItemList.ItemListBuilder, slideId: String,
                                          clientId: String, clientName: String) {
        val stateNetCommand = StateMessage.newBuilder()
        stateNetCommand.setState(StateCommand.EraseState)
        val eraserStateCommand = NoteMessage.newBuilder()
        stateNetCommand.setLabel(clientName)
        stateNetCommand.setDetail(clientId)
        eraserStateCommand.setText(slideId)
        stateNetCommand.setCommandData3(eraserStateCommand.build().toByteString())
        syncStateCommand.addItem(stateNetCommand)
    }

    companion object {
        private const val TAG = "SendSyncStateTask"
    }
}

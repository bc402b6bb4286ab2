/*
 * Decodes a SwitchSlideMessage and, on the UI main thread, maps its slide id to a position in a
 * cloned slide list. It then switches the board to that position. The current selected state and
 * any active state are then aborted and the selection box is reset, so no selection from the
 * previous slide carries over.
 */
package com.jalnovo.cyderia.collaboration.receive.data

import CydeRia.Network.Protocols.Data.SwitchSlideMessage

import android.text.TextUtils

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.receive.AbsHandlerTask

class HandlerSwitchSlideTask(
    private val mMXBoard: MXBoard,
    private val mCollManager: CollaborationManager
): AbsHandlerTask(mMXBoard, mCollManager) {

    private companion object{
        const val TAG = "HandlerSwitchSlideTask"
    }

    override fun run() {
        val switchSlideCmd = SwitchSlideMessage.parseFrom(data)

        runOnUIMain {
            var receiverIndex = -1
            // When no slide id matches, receiverIndex remains -1 and that value is still what gets
            // passed to switchSlide.
            mMXBoard.slidesManager.getSlidesByClone().forEachIndexed { index, slide ->
                if (TextUtils.equals(slide.id, switchSlideCmd.slideId)) {
                    receiverIndex = index
                }
            }
            NLog.i(TAG, "HandlerSwitchSlideTask, slideId: ${switchSlideCmd.slideId}, receiverIndex: ${receiverIndex}")

            mMXBoard.slidesManager.switchSlide(receiverIndex, 2)
            // 切换 slide 后，中断当前选中与激活的状态并重置选择框
            mMXBoard.stateHolder.curSelectedState.abortState()
            mMXBoard.stateHolder.curActiveState?.abortState()
            mMXBoard.stateHolder.selectState.selectBoxManager.resetSelectBoxView()
        }
    }
}

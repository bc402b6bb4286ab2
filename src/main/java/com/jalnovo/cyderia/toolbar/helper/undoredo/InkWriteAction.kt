/*
 * Undo/redo record for one written ink stroke, the mirror of the eraser action: undo removes the
 * element by elementIdRemoved and redo adds elementAdded back. Here the render request is made
 * before the slides manager changes rather than after.
 */
package com.jalnovo.cyderia.toolbar.helper.undoredo

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.undoredo.IAction
import com.evrebex.synevel.display.IQuickContentView
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.log.NLog

/**
 * des:添加线条的动作
 */
class InkWriteAction : IAction {


    /**
     * Both must be set before undo or redo, because the log line reads them and an unset lateinit
     * throws.
     */
    lateinit var elementIdRemoved: String
    lateinit var elementAdded: InkElement<*>

    override fun undo(mxBoard: MXBoard) {
        NLog.d(TAG, "execute undo mElementRemoved is $elementAdded elementIdRemoved is $elementIdRemoved")
        (mxBoard.boardView.contentView as? IQuickContentView)?.requestRender()
        mxBoard.slidesManager.removeElementById(elementIdRemoved)
    }

    override fun redo(mxBoard: MXBoard) {
        NLog.d(TAG, "execute redo mElementRemoved is $elementAdded elementIdRemoved is $elementIdRemoved")
        (mxBoard.boardView.contentView as? IQuickContentView)?.requestRender()
        mxBoard.slidesManager.addElement(elementAdded)
    }

    companion object {

        private val TAG = "InkWriteAction"
    }

}

/*
 * Undo/redo record for one ink stroke rubbed out: undo adds the kept InkElement back through
 * addElement and redo removes it again by elementIdRemoved, each then requesting a render from an
 * IQuickContentView.
 */
package com.jalnovo.cyderia.toolbar.helper.undoredo

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.undoredo.IAction
import com.evrebex.synevel.display.IQuickContentView
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.log.NLog

/**
 * des:橡皮擦一个线条
 */
class InkEraserAction : IAction {


    /**
     * Both lateinit fields must be set before undo or redo, since even the log line reads them and
     * an unset one throws.
     */
    lateinit var elementIdRemoved: String
    lateinit var mElementRemoved: InkElement<*>

    override fun undo(mxBoard: MXBoard) {
        NLog.d(TAG, "execute undo mElementRemoved is $mElementRemoved elementIdRemoved is $elementIdRemoved")
        mxBoard.slidesManager.addElement(mElementRemoved)
        (mxBoard.boardView.contentView as? IQuickContentView)?.requestRender()
    }

    override fun redo(mxBoard: MXBoard) {
        NLog.d(TAG, "execute redo mElementRemoved is $mElementRemoved elementIdRemoved is $elementIdRemoved")
        mxBoard.slidesManager.removeElementById(elementIdRemoved)
        (mxBoard.boardView.contentView as? IQuickContentView)?.requestRender()
    }

    companion object {

        private val TAG = "InkEraserAction"
    }
}

/*
 * Undo record for removing elements: undo adds each saved view back, and redo removes it again by
 * id.
 */
package com.evrebex.synevel.business.undoredo

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.ElementView

class RemoveElementAction(private val mElements: List<ElementView<*>>) : IAction {
    /**
     * Filled from the constructor list in init; undo adds without an index, unlike the erase
     * actions, which reinsert at saved indexes.
     */
    private val mTempElements: ArrayList<ElementView<*>> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }

    init {
        mTempElements.addAll(mElements)
    }

    override fun undo(mxBoard: MXBoard) {
        mTempElements.forEach {
            mxBoard.slidesManager.addElement(it)
        }
    }

    override fun redo(mxBoard: MXBoard) {
        mTempElements.forEach {
            mxBoard.slidesManager.removeElementById(it.id)
        }
    }
}

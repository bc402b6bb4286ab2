/*
 * Undo record for adding elements: undo removes each saved element by its id, and redo adds the
 * same view objects back through the slides manager.
 */
package com.evrebex.synevel.business.undoredo

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.ElementView

// 此处的mElements可能是多个元素
class AddElementAction(private val mElements: List<ElementView<*>>) : IAction {
    /**
     * Filled once from the constructor list in init, so later adds or removes on that list do not
     * change what undo and redo act on.
     */
    private val mTempElements: ArrayList<ElementView<*>> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }

    init {
        mTempElements.addAll(mElements)
    }

    override fun undo(mxBoard: MXBoard) {
        mTempElements.forEach {
            mxBoard.slidesManager.removeElementById(it.id)
        }
    }

    override fun redo(mxBoard: MXBoard) {
        mTempElements.forEach {
            mxBoard.slidesManager.addElement(it)
        }
    }
}

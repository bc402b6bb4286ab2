/*
 * Undo record for clearing the current slide; it keeps the cleared views so undo can add them back
 * and redo can clear the slide again.
 */
package com.evrebex.synevel.business.undoredo

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.ElementView

class ClearSlideAction(clearedElements: ArrayList<ElementView<*>>) : IAction {

    /**
     * Own list of the cleared views, re-added as one batch with no saved positions.
     */
    private val mClearedElements = ArrayList<ElementView<*>>()

    // 保存该次清空的元素
    init {
        mClearedElements.addAll(clearedElements)
    }

    override fun undo(mxBoard: MXBoard) {
        mxBoard.slidesManager.addElements(mClearedElements)
    }

    override fun redo(mxBoard: MXBoard) {
        mxBoard.slidesManager.clearCurrentSlide()
    }
}

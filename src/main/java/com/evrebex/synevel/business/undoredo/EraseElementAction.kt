/*
 * Undo record for erasing ink strokes: the strokes that were erased and the strokes the erase
 * produced, each paired with an index for reinsertion.
 */
package com.evrebex.synevel.business.undoredo

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.AbsBaseEraseState

class EraseElementAction(
    private val mErasedElements: List<AbsBaseEraseState.InkElementWithIndex>,
    private val mNewElements: List<AbsBaseEraseState.InkElementWithIndex>
) : IAction {

    /**
     * Undo removes the produced strokes by id first, then reinserts each erased stroke at its
     * saved index.
     */
    override fun undo(mxBoard: MXBoard) {
        //删除新增的笔画
        mNewElements.forEach {
            mxBoard.slidesManager.removeElementById(it.inkElement.id)
        }
        //添加原来的笔画
        mErasedElements.forEach {
            mxBoard.slidesManager.addElement(it.inkElement, it.index)
        }
    }

    /**
     * Redo mirrors undo: it removes the erased strokes by object rather than by id, then inserts
     * the produced ones at their indexes.
     */
    override fun redo(mxBoard: MXBoard) {
        //删除原来的笔画
        mErasedElements.forEach {
            mxBoard.slidesManager.removeElement(it.inkElement)
        }
        //添加生成的笔画
        mNewElements.forEach {
            mxBoard.slidesManager.addElement(it.inkElement, it.index)
        }
    }
}

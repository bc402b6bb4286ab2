/*
 * Undo record for erasing text elements, using two SparseArrays keyed by index: one for the erased
 * elements and one for the elements the erase created.
 */
package com.evrebex.synevel.business.undoredo

import android.util.SparseArray
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.text.TextElement

class EraseTextElementAction(
    private val mErasedTextElements: SparseArray<TextElement>,
    private val mNewElements: SparseArray<TextElement>
) : IAction {

    override fun undo(mxBoard: MXBoard) {
        // Created elements are removed by id, and their keys are not used on this path.
        for (i in 0 until mNewElements.size()) {
            val removeElementView = mNewElements.valueAt(i)
            mxBoard.slidesManager.removeElementById(removeElementView.id)
        }
        // SparseArray walks its keys in ascending order, so for keys 2 and 5 the element at 2 is
        // inserted before the one at 5.
        for (j in 0 until mErasedTextElements.size()) {
            val index = mErasedTextElements.keyAt(j)
            val addElementView = mErasedTextElements.valueAt(j)
            mxBoard.slidesManager.addElement(addElementView, index)
        }
    }

    override fun redo(mxBoard: MXBoard) {
        // Redo removes erased elements by object, then inserts the created ones at their keys,
        // again lowest first.
        for (i in 0 until mErasedTextElements.size()) {
            val removeElementView = mErasedTextElements.valueAt(i)
            mxBoard.slidesManager.removeElement(removeElementView)
        }

        for (j in 0 until mNewElements.size()) {
            val index = mNewElements.keyAt(j)
            val addElementView = mNewElements.valueAt(j)
            mxBoard.slidesManager.addElement(addElementView, index)
        }
    }
}

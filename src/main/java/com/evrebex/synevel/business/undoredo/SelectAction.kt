/*
 * Undoable selection transform that replays a stored matrix on stored elements for redo, and the
 * inverse of that matrix for undo. Each element that implements ISelectable gets onSelect and then
 * exitSelect with the same matrix. Any other element is skipped.
 */
package com.evrebex.synevel.business.undoredo

import android.graphics.Matrix
import android.util.Log
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.IElement
import com.evrebex.synevel.display.element.select.ISelectable
import com.evrebex.synevel.log.NLog

/**
 * @Description 选择动作
 */
class SelectAction(var matrix: Matrix, var elements: List<IElement<*>>) : IAction {

    /**
     * These copies are made at construction. Later changes to the public matrix and elements
     * properties do not change what is replayed.
     */
    private val mMatrix = Matrix(matrix)
    private val mElements = ArrayList(elements)

    override fun undo(mxBoard: MXBoard) {
        val reverse = Matrix()
        // A singular matrix, such as one that scales by zero, has no inverse. In that case undo
        // returns without touching any element.
        if (!mMatrix.invert(reverse)) {
            if (NLog.getLogLevel() >= Log.ERROR) NLog.d(
                TAG,
                "SelectAction undo invert failed, return"
            )
            return
        }
        val iterator = mElements.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (element is ISelectable) {
                element.onSelect(reverse)
                element.exitSelect(reverse)
            }
        }
    }

    override fun redo(mxBoard: MXBoard) {
        val iterator = mElements.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (element is ISelectable) {
                element.onSelect(mMatrix)
                element.exitSelect(mMatrix)
            }
        }
    }

    companion object {
        private const val TAG = "SelectAction"
    }
}

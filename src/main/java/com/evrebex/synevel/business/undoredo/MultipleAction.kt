/*
 * Groups several actions into one undo step; undo walks them from last to first, and redo from
 * first to last.
 */
package com.evrebex.synevel.business.undoredo

import com.evrebex.synevel.business.MXBoard

class MultipleAction : IAction {

    /**
     * Kept in the order they were added, which both undo and redo depend on.
     */
    private val actions: ArrayList<IAction> = ArrayList()

    fun addAction(action: IAction) {
        actions.add(action)
    }

    fun isEmpty(): Boolean {
        // True while nothing has been added; undo and redo then do nothing.
        return actions.size <= 0
    }

    // 倒序撤销
    override fun undo(mxBoard: MXBoard) {
        for (i in actions.size - 1 downTo 0) {
            actions[i].undo(mxBoard)
        }
    }

    // 顺序重做
    override fun redo(mxBoard: MXBoard) {
        actions.forEach {
            it.redo(mxBoard)
        }
    }
}

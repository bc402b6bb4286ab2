/*
 * Contract for reversible board edits, where each action reverses or reapplies itself against the
 * given board.
 */
package com.evrebex.synevel.business.undoredo

import com.evrebex.synevel.business.MXBoard

/**
 * 定义所有action的行为都需要定义撤销和重做的行为
 */
interface IAction {
    fun undo(mxBoard: MXBoard)
    fun redo(mxBoard: MXBoard)
}

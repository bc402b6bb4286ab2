/*
 * Keeps one stack of actions that can be undone and one of actions that can be redone, with the
 * newest action at the head of each. Undoing or redoing moves the action to the other stack.
 * Recording a new action empties the redo stack. The optional listener is told when undo or redo
 * turns on or off. Most of these calls happen when a stack goes from empty to non-empty or back.
 */
package com.evrebex.synevel.business.undoredo

import com.evrebex.synevel.business.MXBoard
import java.util.LinkedList

/**
 * @Description 撤销重做管理
 */
class UndoRedoManager {
    private var mMaxStep = Integer.MAX_VALUE
    private val mUndoList = LinkedList<IAction>()
    private val mRedoList = LinkedList<IAction>()
    private var mOnAllowActionListener: OnAllowActionListener? = null

    /**
     * 初始化最大步骤
     */
    fun initMaxStep(maxStep: Int) {
        // The limit is checked with an equality test. A value of zero or less, or a value already
        // below a stack's size, never stops that stack from growing.
        mMaxStep = maxStep
    }

    /**
     * 添加事件到undos
     */
    fun addActionToUndos(action: IAction) {
        // This check runs before the push, so onAllowUndo(true) fires only when the stack goes
        // from empty to one entry.
        if (mUndoList.isEmpty()) {
            mOnAllowActionListener?.onAllowUndo(true)
        }

        // non thread safe
        if (mUndoList.size == mMaxStep) {
            // push adds at the head, so the tail holds the oldest action. For example, with a
            // limit of 3 and actions A, B, C, adding D drops A.
            mUndoList.pollLast()
        }

        // Clear all redos
        mRedoList.clear()
        // This is sent on every add, even when redo was already off.
        mOnAllowActionListener?.onAllowRedo(false)

        // non thread safe
        mUndoList.push(action)
    }

    private fun addActionToRedos(action: IAction) {
        if (mRedoList.isEmpty()) {
            mOnAllowActionListener?.onAllowRedo(true)
        }

        // non thread safe
        if (mRedoList.size == mMaxStep) {
            mRedoList.pollLast()
        }
        mRedoList.push(action)
    }

    fun undoAction(mxBoard: MXBoard) {
        if (mUndoList.size <= 0) {
            return
        }

        val action = mUndoList.pop()
        // The action moves to the redo stack before its undo runs, so it is on that stack even if
        // undo throws.
        addActionToRedos(action)

        action.undo(mxBoard)

        if (mUndoList.isEmpty()) {
            mOnAllowActionListener?.onAllowUndo(false)
        }
    }

    fun redoAction(mxBoard: MXBoard) {
        if (mRedoList.size <= 0) return

        val action = mRedoList.pop()
        // This pushes straight onto the undo stack instead of calling addActionToUndos. The redo
        // stack is kept, and no size limit is applied to undos here.
        mUndoList.push(action)

        // A size of one after the push means undo was off before this redo.
        if (mUndoList.size == 1) {
            mOnAllowActionListener?.onAllowUndo(true)
        }

        action.redo(mxBoard)

        if (mRedoList.isEmpty()) {
            mOnAllowActionListener?.onAllowRedo(false)
        }
    }

    fun hasRedoAction() = mRedoList.isNotEmpty()

    fun hasUndoAction() = mUndoList.isNotEmpty()

    /**
     * 注册[OnAllowActionListener]
     */
    fun registerOnAllowActionListener(onAllowActionListener: OnAllowActionListener) {
        mOnAllowActionListener = onAllowActionListener
    }

    fun unRegisterOnAllowActionListener() {
        mOnAllowActionListener = null
    }

    fun clear() {
        mUndoList.clear()
        mRedoList.clear()
        mOnAllowActionListener?.onAllowRedo(false)
        mOnAllowActionListener?.onAllowUndo(false)
    }

    public interface OnAllowActionListener {
        fun onAllowUndo(enable: Boolean)
        fun onAllowRedo(enable: Boolean)
    }
}

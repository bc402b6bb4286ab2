/*
 * Routes the board's select-mode touches to a pluggable select engine and keeps the selection
 * alive across a roam resize transform. When an abort happens while select is the chosen state but
 * roam is the active one, the current selection is copied into mSaveElements. onTransformStart
 * then notifies the box manager and resets the engine, and onTransformEnd selects the copy again
 * and notifies restore. The object registers for lifecycle events at construction, joins the roam
 * transformer's listeners in onReady, and undoes both in onDestroy.
 */
package com.evrebex.synevel.business.select

import android.view.MotionEvent
import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.lifecycle.LifecycleListener
import com.evrebex.synevel.business.roam.OnRoamListener
import com.evrebex.synevel.business.select.engine.CircleSelectEngine
import com.evrebex.synevel.business.select.engine.ISelectEngine
import com.evrebex.synevel.business.select.listener.OnSelectListener
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.log.NLog

class SelectState(override val mxBoard: MXBoard) : IState, OnRoamListener, LifecycleListener {
    companion object {
        private const val TAG = "SelectState"
    }

    /**
     * Created on first access, which happens during construction because the selectEngine
     * initializer below passes it to the default engine.
     */
    val selectBoxManager: SelectBoxManager by lazy(LazyThreadSafetyMode.NONE) {
        SelectBoxManager(mxBoard)
    }

    /**
     * Snapshot written by prepareSaveState and consumed by restoreState; while it is empty,
     * saveState and restoreState do nothing.
     */
    private val mSaveElements: MutableList<ElementView<*>> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf()
    }

    /**
     * Several methods below handle CircleSelectEngine specially, so another engine type loses the
     * color setting and the render reset.
     */
    var selectEngine: ISelectEngine = CircleSelectEngine(mxBoard, selectBoxManager)

    /**
     * Reads and writes the listener on the current engine's algorithm, so a listener set before
     * selectEngine is replaced is not carried to the new engine.
     */
    var onSelectListener: OnSelectListener?
        get() {
            return selectEngine.selectAlgorithm.onSelectListener
        }
        set(value) {
            selectEngine.selectAlgorithm.onSelectListener = value
        }

    init {
        mxBoard.lifecycle.addListener(this)
    }

    override fun onTouch(event: MotionEvent): Boolean {
        return selectEngine.onTouch(event)
    }

    override fun abortState() {
        NLog.d(TAG, "abortState")
        // Snapshot only when the holder has selectState chosen but roamState running, so a later
        // resize transform can bring the selection back.
        if (mxBoard.stateHolder.curSelectedState == mxBoard.stateHolder.selectState &&
            mxBoard.stateHolder.curActiveState == mxBoard.stateHolder.roamState
        ) {
            prepareSaveState()
        }
        (selectEngine as? CircleSelectEngine)?.getCircleSelectRender()?.reset()
        onSelectListener?.onAbort()
    }

    override fun finishStateNow() {
    }

    /**
     * saveState must run before reset, because reset clears the engine's selection and only the
     * snapshot keeps the elements.
     */
    override fun onTransformStart(ratio: Float) {
        saveState()
        reset()
    }

    override fun onTransforming(ratio: Float) {
    }

    override fun onTransformEnd(ratio: Float) {
        restoreState()
    }

    override fun onReady() {
        NLog.d(TAG, "onReady")
        // Subscribes here rather than in init, reaching the roam transformer through the state
        // holder.
        mxBoard.stateHolder.roamState.roamResizeTransformer.addRoamListener(this)
    }

    override fun onDestroy() {
        NLog.d(TAG, "onDestroy")
        mxBoard.stateHolder.roamState.roamResizeTransformer.removeRoamListener(this)
        selectBoxManager.release()
        mSaveElements.clear()
        selectEngine.release()
        mxBoard.lifecycle.removeListener(this)
    }

    /**
     * 选择元素
     * @param elements 待选择的元素
     */
    fun select(elements: List<ElementView<*>>) {
        // With the circle engine, the engine itself is reset before selecting; other engines get
        // only the algorithm call.
        selectBoxManager.hideSelectBoxView()
        if (selectEngine is CircleSelectEngine) {
            (selectEngine as CircleSelectEngine).reset()
            (selectEngine as CircleSelectEngine).select(elements)
        } else {
            selectEngine.selectAlgorithm.select(elements)
        }
    }

    /**
     * 设置选中状态的画笔颜色
     * @param color 选中状态的画笔颜色
     */
    fun setSelectPenStrokeColor(color: Int) {
        // Only the circle engine has a render whose stroke color can be set; any other engine just
        // logs an error.
        if (selectEngine is CircleSelectEngine) {
            (selectEngine as CircleSelectEngine).getCircleSelectRender().strokeColor = color
        } else {
            NLog.e(TAG, "setSelectPenStrokeColor can not set color")
        }
    }

    /**
     * 重置选取状态
     */
    fun reset() {
        selectEngine.reset()
    }

    /**
     * 准备保存SelectState的状态
     */
    private fun prepareSaveState() {
        // Selections made while the box manager is in a sub state are not snapshotted.
        if (selectBoxManager.isSubState()) {
            NLog.i(TAG, "prepareSaveState in sub state not need handle, return")
            return
        }
        val selectElements = selectEngine.selectAlgorithm.getSelectElements()
        if (selectElements.isNotEmpty()) {
            NLog.i(TAG, "prepareSaveState start")
            // Elements are copied rather than referenced, because getSelectElements can return the
            // live list that a later reset clears.
            mSaveElements.clear()
            mSaveElements.addAll(selectElements)
        } else {
            NLog.i(TAG, "prepareSaveState elements is empty not need handle, return")
        }
    }

    /**
     * SelectState 开始保存状态
     */
    private fun saveState() {
        if (selectBoxManager.isSubState()) {
            NLog.i(TAG, "saveState in sub state not need handle, return")
            return
        }
        // Depends on prepareSaveState having filled the snapshot during the preceding abort.
        if (mSaveElements.isEmpty()) {
            NLog.i(TAG, "saveState elements is empty not need handle, return")
            return
        }
        NLog.i(TAG, "saveState start")
        selectBoxManager.notifySaveState()
    }

    /**
     * SelectState 恢复状态
     */
    private fun restoreState() {
        if (mSaveElements.isEmpty()) {
            NLog.i(TAG, "restoreState elements is empty not need handle, return")
            return
        }
        NLog.i(TAG, "restoreState start")
        select(mSaveElements)
        // Cleared only after select has gone through the list; clearing first would reselect
        // nothing.
        mSaveElements.clear()
        selectBoxManager.notifyRestoreState()
    }

}

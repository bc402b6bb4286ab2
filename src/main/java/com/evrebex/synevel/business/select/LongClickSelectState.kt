/*
 * Long-press selection state for the board, passing touches to its select engine and letting the
 * select box animation decide whether a reset may happen. hit clears the main select state's
 * selection algorithm before testing the event, using the engine's own hit test when it is a
 * LongClickSelectEngine and ordinary touch handling otherwise.
 */
package com.evrebex.synevel.business.select

import android.view.MotionEvent
import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.select.engine.ICancelable
import com.evrebex.synevel.business.select.engine.ISelectEngine
import com.evrebex.synevel.business.select.engine.LongClickSelectEngine
import com.evrebex.synevel.log.NLog

class LongClickSelectState(
    override val mxBoard: MXBoard,
    private val mSelectBoxManager: SelectBoxManager
) : IState {

    /**
     * 框选元素
     */
    var selectEngine: ISelectEngine = LongClickSelectEngine(mxBoard, mSelectBoxManager)

    override fun onTouch(event: MotionEvent): Boolean {
        return selectEngine.onTouch(event)
    }

    /**
     * Aborting always resets, since reset defaults force to true.
     */
    override fun abortState() {
        reset()
    }

    override fun finishStateNow() {

    }

    /**
     * Returns whatever the engine's hit test or onTouch reports for this event.
     */
    fun hit(event: MotionEvent): Boolean {
        val selectAlgorithm = mxBoard.stateHolder.selectState.selectEngine.selectAlgorithm
        // 重置选择框元素列表
        selectAlgorithm.reset()
        return if (selectEngine is LongClickSelectEngine) {
            (selectEngine as LongClickSelectEngine).hit(event)
        } else {
            onTouch(event)
        }
    }

    fun setCancelable(cancelable: ICancelable) {
        selectEngine.cancelable = cancelable
    }

    /**
     * 尝试把状态机重置了
     * 只有在选中框动画已停止或 force 为 true 的情况下，才会重置状态机
     */
    fun reset(force: Boolean = true): Boolean {
        // Stopping the animation is tried even when forced; false comes back only when it did not
        // stop and force is false.
        val isStop = mSelectBoxManager.tryStopAnimation()
        NLog.d(TAG, "tryReset isStop: $isStop, force: $force")
        if (isStop || force) {
            selectEngine.reset(true)
            return true
        }
        return false
    }

    companion object {
        private const val TAG: String = "LongClickSelectState"
    }
}

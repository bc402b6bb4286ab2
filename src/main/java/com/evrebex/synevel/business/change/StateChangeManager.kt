/*
 * Passes selection and activation changes of IState objects to registered listeners, with both the
 * previous and the current state. Select notifications need non-null states.
 */
package com.evrebex.synevel.business.change

import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.utils.getSnapshot

/**
 * description : 负责管理展台和批注选中/激活状态是否改变
 */
class StateChangeManager {

    /**
     * Duplicates are kept; unregistering drops only the first matching entry.
     */
    private val mStateChangedListeners = arrayListOf<OnStateChangedListener>()

    fun registerListener(onStateChangedListener: OnStateChangedListener) {
        mStateChangedListeners.add(onStateChangedListener)
    }

    fun unRegisterListener(onContentChangedListener: OnStateChangedListener) {
        mStateChangedListeners.remove(onContentChangedListener)
    }

    fun notifySelectStateChanged(preState: IState, currentState: IState) {
        mStateChangedListeners.getSnapshot().forEach {
            it.onSelectStateChanged(preState, currentState)
        }
    }

    /**
     * Either side may be null, for example when nothing was active before or nothing is active
     * after.
     */
    fun notifyActiveStateChanged(preState: IState?, currentState: IState?) {
        mStateChangedListeners.getSnapshot().forEach {
            it.onActiveStateChanged(preState, currentState)
        }
    }

    interface OnStateChangedListener {
        fun onActiveStateChanged(preState: IState?, currentState: IState?)
        fun onSelectStateChanged(preState: IState, currentState: IState)
    }
}

/*
 * Contract for filters that inspect each touch event and may claim it by returning a board state.
 */
package com.evrebex.synevel.business.stateholder.filter

import android.view.MotionEvent
import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.MXBoard

interface IEventFilter<T: IState> {

    /**
     * filter 可以为空，则代表没有事件拦截
     */
    fun filter(
        event: MotionEvent,
        mxBoard: MXBoard
    ): T?

    fun reset()
}

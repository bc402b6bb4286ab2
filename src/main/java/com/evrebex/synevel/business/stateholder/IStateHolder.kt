/*
 * Defines how board touch events are routed among the tool states. An implementation holds one
 * instance of each tool state, a selected state and an optional active state. It also manages an
 * ordered set of event filters. onTouch does the routing, and the filter methods let callers add
 * filters or find and remove them by class.
 */
package com.evrebex.synevel.business.stateholder

import android.view.MotionEvent
import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.NativeEraserState
import com.evrebex.synevel.business.eraser.circle.CircleEraseState
import com.evrebex.synevel.business.eraser.line.LineEraseState
import com.evrebex.synevel.business.roam.RoamState
import com.evrebex.synevel.business.select.SelectState
import com.evrebex.synevel.business.stateholder.filter.IEventFilter
import com.evrebex.synevel.business.write.WriteState

interface IStateHolder {

    var mxBoard: MXBoard

    var writeState: WriteState

    var eraserState: NativeEraserState

    var circleEraserState: CircleEraseState

    var lineEraserState: LineEraseState

    var selectState: SelectState

    var roamState: RoamState

    var curActiveState: IState?

    var curSelectedState: IState

    fun onTouch(event: MotionEvent): Boolean

    fun <T : IState> addEventFilter(filter: IEventFilter<T>, priority: Int)

    fun <T : IState> addEventFilter(filter: IEventFilter<T>)

    /**
     * Returns the removed filter together with its former position, or null when no filter of that
     * class is present.
     */
    fun <T : IEventFilter<*>> removeEventFilter(filterClass: Class<T>): Pair<Int, T>?

    fun <T : IEventFilter<*>> findEventFilter(filterClass: Class<T>): T?

    fun removeAllEventFilter()


}

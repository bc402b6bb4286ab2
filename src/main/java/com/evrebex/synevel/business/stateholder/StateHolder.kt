/*
 * Routes each board MotionEvent to the tool states. Unless a quick re-touch suppresses it, each
 * event is offered to the filters in order, and the first state a filter returns becomes the
 * active state and receives the event first. The selected state gets any event the active state
 * does not consume. Switching states aborts or finishes the old one and notifies
 * mxBoard.stateChangeManager. canHandleTouch can cut a gesture short with one simulated up.
 */
package com.evrebex.synevel.business.stateholder

import android.os.SystemClock
import android.view.MotionEvent
import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.NativeEraserState
import com.evrebex.synevel.business.eraser.circle.CircleEraseState
import com.evrebex.synevel.business.eraser.line.LineEraseState
import com.evrebex.synevel.business.roam.RoamState
import com.evrebex.synevel.business.select.SelectState
import com.evrebex.synevel.business.stateholder.filter.GesturesEraseFilter
import com.evrebex.synevel.business.stateholder.filter.IEventFilter
import com.evrebex.synevel.business.stateholder.filter.PenTailEraserFilter
import com.evrebex.synevel.business.stateholder.filter.RoamFilter
import com.evrebex.synevel.business.write.WriteState
import com.evrebex.synevel.log.NLog

class StateHolder(
        override var mxBoard: MXBoard,
        override var writeState: WriteState = WriteState(mxBoard),
        override var eraserState: NativeEraserState = NativeEraserState(mxBoard),
        override var circleEraserState: CircleEraseState = CircleEraseState(mxBoard),
        override var lineEraserState: LineEraseState = LineEraseState(mxBoard),
        override var selectState: SelectState = SelectState(mxBoard),
        override var roamState: RoamState = RoamState(mxBoard)
) : IStateHolder {

    companion object {

        private const val TAG = "StateHolder"

        /**
         * Milliseconds. A down that is not an SP20 pen touch and comes this soon after the last up
         * counts as quick: an up at 5000 followed by a down at 5080 gives 80, which is at most
         * 100.
         */
        private const val ACTIVE_STATE_SWITCH_MIN_TIME = 100

    }

    /**
     * Only a real change fires notifyActiveStateChanged, with the old and new values.
     */
    override var curActiveState: IState? = null
        set(value) {
            if (field != value) {
                mxBoard.stateChangeManager.notifyActiveStateChanged(field, value)
            }
            field = value
        }

    /**
     * One-shot flag that onTouch consumes by rewriting the next event as ACTION_UP.
     */
    private var isCanSimulationActionUp = false

    /**
     * While this is false, onTouch reports events as handled without dispatching them, once the
     * single simulated up has been sent. Any ACTION_DOWN sets it back to true.
     */
    @Volatile
    var canHandleTouch = true
        set(value) {
            if (!value) {
                isCanSimulationActionUp = true
            }
            field = value
        }

    /**
     * The fallback receiver of events. On a change, the old state runs finishStateNow before the
     * change is notified.
     */
    override var curSelectedState: IState = writeState
        set(value) {
            if (field != value) {
                field.finishStateNow()
                mxBoard.stateChangeManager.notifySelectStateChanged(field, value)
            }
            field = value
        }

    /**
     * List order is priority, because index 0 is asked first in onTouch.
     */
    private val mFilterList = arrayListOf<IEventFilter<out IState>>(
            PenTailEraserFilter(), GesturesEraseFilter(), RoamFilter()
    )

    override fun <T : IState> addEventFilter(filter: IEventFilter<T>) {
        if (mFilterList.contains(filter)) {
            NLog.d(TAG, "addEventFilter, contains filter: $filter")
            return
        }
        mFilterList.add(filter)
    }

    /**
     * priority is the list index to insert at. ArrayList.add throws IndexOutOfBoundsException when
     * it is negative or larger than the list size.
     */
    override fun <T : IState> addEventFilter(filter: IEventFilter<T>, priority: Int) {
        if (mFilterList.contains(filter)) {
            NLog.d(TAG, "addEventFilter, contains filter: $filter")
            return
        }
        mFilterList.add(priority, filter)
    }

    /**
     * Matches the exact runtime class only, so a subclass of filterClass is not found.
     */
    override fun <T : IEventFilter<*>> findEventFilter(filterClass: Class<T>): T? {
        mFilterList.forEach {
            if (it.javaClass == filterClass) {
                return it as T
            }
        }
        return null
    }

    /**
     * The returned index can be passed as the priority to addEventFilter to restore the filter to
     * the same place.
     */
    override fun <T : IEventFilter<*>> removeEventFilter(filterClass: Class<T>): Pair<Int, T>? {
        mFilterList.forEachIndexed { index, iEventFilter ->
            if (iEventFilter.javaClass == filterClass) {
                NLog.d(TAG, "removeEventFilter, ${filterClass.name} ")
                return Pair(index, mFilterList.removeAt(index) as T)
            }
        }
        return null
    }

    override fun removeAllEventFilter() {
        mFilterList.clear()
    }

    /**
     * Starting at 0 keeps the first down from counting as quick.
     */
    private var mTouchUpTime: Long = 0


    /**
     * Once a gesture starts too soon after the last up, onTouch skips the filters and
     * curActiveState keeps its value until that gesture's up or cancel.
     */
    private var mIsQuickMotionDown = false

    override fun onTouch(event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.INVALID_POINTER_ID) {
            NLog.d(TAG, "onTouch，INVALID_POINTER_ID")
            return false
        }
        if (action == MotionEvent.ACTION_DOWN) {
            canHandleTouch = true
        }
        // The local action still holds the original value for the checks below.
        if (!canHandleTouch) {
            if (!isCanSimulationActionUp) {
                return true
            }
            event.action = MotionEvent.ACTION_UP
            isCanSimulationActionUp = false
        }
        val preActiveState = curActiveState
        // SP20 pen downs leave mIsQuickMotionDown as it was, which is false after the previous up
        // or cancel.
        if (action == MotionEvent.ACTION_DOWN && !mxBoard.touchTypeJudger.isSP20PenTouch(mxBoard.currentTouchType)) {
            val offsetTime = SystemClock.elapsedRealtime() - mTouchUpTime
            NLog.d(TAG, "onTouch ========> offsetTime: $offsetTime, mTouchUpTime: $mTouchUpTime")
            if (offsetTime <= ACTIVE_STATE_SWITCH_MIN_TIME) {
                mIsQuickMotionDown = true
            } else {
                mIsQuickMotionDown = false
            }
        }
        if (!mIsQuickMotionDown) {
            // The first filter that claims the event wins; the others are reset
            var activeState: IState? = null
            for (index in mFilterList.indices) {
                activeState = mFilterList[index].filter(event, mxBoard)
                if (activeState != null) {
                    for (i in mFilterList.indices) {
                        if (index == i) {
                            continue
                        }
                        mFilterList[i].reset()
                    }
                    break
                }
            }
            // Null when no filter claims the event.
            curActiveState = activeState
        }
        NLog.d(TAG, "action: $action, mIsQuickMotionDown: $mIsQuickMotionDown, curActiveState: $curActiveState")
        var retResult: Boolean
        if (curActiveState != null) {
            // A newly appearing active state interrupts the selected state, and a change between
            // two active states aborts the older one.
            if (preActiveState == null) {
                NLog.d(TAG, "active state：$curActiveState, abort state, curSelectedState：$curSelectedState")
                curSelectedState.abortState()
            } else if (preActiveState != curActiveState) {
                NLog.d(TAG, "abort state, curActiveState：$curActiveState, preActiveState: $preActiveState")
                preActiveState.abortState()
            }
            retResult = curActiveState!!.onTouch(event)
        } else {
            retResult = false
        }
        if (!retResult) {
            retResult = curSelectedState.onTouch(event)
        }
        // Because this uses the original action, a simulated up does not update mTouchUpTime.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouchUpTime = SystemClock.elapsedRealtime()
            NLog.d(TAG, "onTouch ========> mTouchUpTime: $mTouchUpTime")
            mIsQuickMotionDown = false
        }
        return retResult
    }

}

/*
 * Detects a long press while the board is in write or select state and hands the gesture to a
 * lazily created long-click select state. There are two ways to activate it. A handler message
 * posted one second after each down checks whether the stored down event hits the state.
 * Separately, the checker evaluates each later event for a long click. Any non-down event cancels
 * the pending message, so the timer only fires if no further event arrives for a second. Once
 * active, events go to the long-click state until the state calls onCancel.
 */
package com.evrebex.synevel.business.stateholder.filter

import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.select.LongClickSelectState
import com.evrebex.synevel.business.select.engine.ICancelable
import com.evrebex.synevel.business.select.longclick.LongClickChecker
import com.evrebex.synevel.log.NLog
import java.lang.ref.WeakReference

class LongClickFilter : IEventFilter<LongClickSelectState>, ICancelable {
    private var mLongClickSelectState: LongClickSelectState? = null
    private var mDownEvent: MotionEvent? = null
    private var mIsLongClickActive: Boolean = false
    private var mMXBoard: MXBoard? = null
    private var mIsLongClickShow: Boolean = false
    private val mLongClickChecker: LongClickChecker by lazy(LazyThreadSafetyMode.NONE) { LongClickChecker() }
    private val mHandler = InnerHandler(this)
    override fun filter(event: MotionEvent, mxBoard: MXBoard): LongClickSelectState? {
        if (
            mxBoard.stateHolder.curSelectedState != mxBoard.stateHolder.writeState &&
            mxBoard.stateHolder.curSelectedState != mxBoard.stateHolder.selectState
        ) {
            return null
        }
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            createLongClickSelectState(mxBoard)
            // A copy is kept because the delayed handler reads it after the original event has
            // been dispatched and possibly recycled.
            mDownEvent = MotionEvent.obtain(event)
            mMXBoard = mxBoard
            mHandler.removeMessages(MSG_CHECK_IF_ENTER_LONG_SELECT)
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_IF_ENTER_LONG_SELECT, 1000)
        } else {
            mDownEvent = null
            mMXBoard = null
            mHandler.removeMessages(MSG_CHECK_IF_ENTER_LONG_SELECT)
        }


        // Timer activation already sets mIsLongClickShow, so no synthetic down is sent. Checker
        // activation leaves it false, so the current event is replayed as a down at its position
        // to start the state's touch sequence.
        if (mIsLongClickActive) {
            if (!mIsLongClickShow) {
                val newDownEvent = MotionEvent.obtain(
                    event.downTime,
                    event.eventTime,
                    MotionEvent.ACTION_DOWN,
                    event.x,
                    event.y,
                    0
                )
                mIsLongClickShow = createLongClickSelectState(mxBoard).onTouch(newDownEvent)
            }
            // 判断是否需要取消长按多选
            if (mLongClickChecker.checkIfCancelLongClick(event)) {
                // 退出失败，说明已经在长按多选子状态中了
                if (createLongClickSelectState(mxBoard).reset(false)) {
                    return null
                }
            }
            return createLongClickSelectState(mxBoard)
        }

        // Touches on the existing selection box never start a long click here.
        if (mxBoard.stateHolder.selectState.selectBoxManager.isHitSelectBox(event.x, event.y)) {
            return null
        }

        val isLongClick = mLongClickChecker.checkForLongClick(
            event,
            mxBoard.config.eraserConfig.sizeScale
        )
        // Both conditions are needed: the checker must report a long click and the event must hit
        // something the state can select.
        if (isLongClick && createLongClickSelectState(mxBoard).hit(event)) {
            mIsLongClickShow = false
            mIsLongClickActive = true
            return createLongClickSelectState(mxBoard)
        }
        return null
    }

    /**
     * Only drops the pending one-second check. The active flags stay until onCancel clears them.
     */
    override fun reset() {
        NLog.d(TAG, "reset")
        mHandler.removeMessages(MSG_CHECK_IF_ENTER_LONG_SELECT)
    }

    override fun onCancel() {
        NLog.d(TAG, "onCancel")
        mIsLongClickActive = false
        mIsLongClickShow = false
    }

    /**
     * Creates the state once and reuses it for the filter's lifetime. Registering this filter as
     * its cancelable lets the state clear the active flags through onCancel.
     */
    private fun createLongClickSelectState(mxBoard: MXBoard): LongClickSelectState {
        if (mLongClickSelectState == null) {
            mLongClickSelectState =
                LongClickSelectState(mxBoard, mxBoard.stateHolder.selectState.selectBoxManager)
            mLongClickSelectState?.setCancelable(this)
        }
        return mLongClickSelectState!!
    }

    private fun checkIfEnterLongSelectFromDownEvent() {
        NLog.d(TAG, "checkIfEnterLongSelectFromDownEvent")
        val mxBoard = mMXBoard ?: return
        val downEvent = mDownEvent ?: return
        if (createLongClickSelectState(mxBoard).hit(downEvent)) {
            NLog.d(TAG, "checkIfEnterLongSelectFromDownEvent success")

            mIsLongClickActive = true
            mIsLongClickShow = true
        }
    }

    /**
     * Holds the filter weakly so a pending delayed message does not keep it reachable. If the
     * filter has been collected, the message does nothing.
     */
    private class InnerHandler(filter: LongClickFilter) : Handler() {
        private val mWeak = WeakReference(filter)

        override fun handleMessage(msg: Message) {
            NLog.d(TAG, "handleMessage what: ${msg.what}")
            val filter = mWeak.get() ?: return
            when (msg.what) {
                MSG_CHECK_IF_ENTER_LONG_SELECT -> {
                    filter.checkIfEnterLongSelectFromDownEvent()
                }
            }
        }

    }

    companion object {
        private const val TAG = "LongClickFilter"
        private const val MSG_CHECK_IF_ENTER_LONG_SELECT = 1
    }
}

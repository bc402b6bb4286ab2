/*
 * Runs a selection mode from a stream of touches. Before selection starts, each touch goes to a
 * long-click checker that can start or cancel it. Once onDrawComplete enters selection, touches
 * feed a gesture detector whose transform callbacks are forwarded, with its transform bean, to
 * onScaleListener. Lifting or cancelling a touch during selection schedules an automatic exit
 * after DELAYED_TIME, and any later non-end event withdraws it. The lazy members use no
 * synchronization, so calls should stay on one thread.
 */
package com.jalnovo.window.select

import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import com.evrebex.synevel.log.NLog
import java.lang.ref.WeakReference

class SelectManager : GestureDetector.OnPivotChangeListener, GestureDetector.OnGestureListener {

    companion object {
        private const val TAG = "SelectManager"

        private const val MSG_CANCEL_SELECT_STATE = 1

        /**
         * Milliseconds from the last lifted touch in selection to the automatic exit.
         */
        private const val DELAYED_TIME = 1500L
    }

    private val mChecker: Checker by lazy(LazyThreadSafetyMode.NONE) {
        Checker()
    }

    private val mGestureDetector by lazy(LazyThreadSafetyMode.NONE) {
        GestureDetector().apply {
            setOnGestureListener(this@SelectManager)
            setOnPivotChangeListener(this@SelectManager)
        }
    }

    /**
     * Created on first use, so it binds to the looper of the thread that first touches it.
     */
    private val mHandler by lazy(LazyThreadSafetyMode.NONE) { MyHandler(this) }

    var onScaleListener: OnTransformListener? = null
    var onSelectListener: OnSelectListener? = null

    /**
     * Set only by onDrawComplete and cleared by cancel; it picks which callback cancel fires and
     * is the value onTouch returns.
     */
    private var mEnterSelectState = false

    override fun onPivotChange(detector: GestureDetector) {
        onScaleListener?.onPivotChange(detector.transformBean.pivotX, detector.transformBean.pivotY)
    }

    override fun onStartGesture(detector: GestureDetector): Boolean {
        onScaleListener?.onStartTransform(detector.transformBean)
        return true
    }

    override fun onContinueGesture(detector: GestureDetector): Boolean {
        onScaleListener?.onContinueTransform(detector.transformBean)
        return true
    }

    override fun onEndGesture(detector: GestureDetector) {
        onScaleListener?.onEndTransform(detector.transformBean)
    }

    fun onDrawComplete() {
        mEnterSelectState = true
        mGestureDetector.setForceStart(true)
        onSelectListener?.onEnterSelect()
    }

    fun onTouch(event: MotionEvent): Boolean {
        if (!mEnterSelectState) {
            // 2: long click cancelled, 3: long click triggered
            when (mChecker.checkForLongClick(event)) {
                2 -> {
                    cancel()
                    return false
                }

                3 -> {
                    onSelectListener?.onStartSelect(event.x, event.y)
                }
            }
        }
        val action = event.actionMasked
        val isEndEvent = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
        // Any new down or move withdraws a pending automatic exit, so touching again one second
        // after a lift keeps selection alive.
        if (!isEndEvent) {
            mHandler.removeMessages(MSG_CANCEL_SELECT_STATE)
        }
        if (mEnterSelectState) {
            mGestureDetector.onTouchEvent(event)
            if (isEndEvent) {
                onSelectListener?.onEndSelect()
                // Clearing first leaves a single pending exit, so the delay always counts from the
                // latest lift.
                mHandler.removeMessages(MSG_CANCEL_SELECT_STATE)
                mHandler.sendEmptyMessageDelayed(MSG_CANCEL_SELECT_STATE, DELAYED_TIME)
            }
        } else if (isEndEvent) {
            // Lifting without having entered selection reports onCancelSelect.
            cancel()
        }
        return mEnterSelectState
    }

    fun cancel() {
        if (mEnterSelectState) {
            mEnterSelectState = false
            onSelectListener?.onExitSelect()
        } else {
            onSelectListener?.onCancelSelect()
        }
    }

    /**
     * Holds the manager weakly so a pending delayed message does not keep it alive; once it is
     * collected, the message is dropped.
     */
    private class MyHandler(select: SelectManager) : Handler() {

        private val mWeak = WeakReference(select)

        override fun dispatchMessage(msg: Message) {
            NLog.d(TAG, "dispatchMessage ========> what: ${msg.what}")
            val select = mWeak.get() ?: return
            when (msg.what) {
                MSG_CANCEL_SELECT_STATE -> {
                    select.cancel()
                }
            }
        }
    }
}

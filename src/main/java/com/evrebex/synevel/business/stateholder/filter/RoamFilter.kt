/*
 * Starts roaming when a second finger lands within 200 ms of the first finger's down, then routes
 * the gesture to the roam state until up or cancel. Finger touches that start inside the selection
 * box are ignored. The closing up or cancel check sits outside the finger branch, so it does not
 * depend on the touch still being judged a finger.
 */
package com.evrebex.synevel.business.stateholder.filter

import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.roam.RoamState
import com.evrebex.synevel.business.write.FingerJudger
import com.evrebex.synevel.log.NLog

class RoamFilter : IEventFilter<RoamState> {
    private var mIsRoamActive = false
    private var mDownTime = -1L

    override fun filter(event: MotionEvent, mxBoard: MXBoard): RoamState? {
        if (mxBoard.touchTypeJudger.currentTouchType == FingerJudger.getTouchType()) {
            // 是否点在了选择框内
            if (mxBoard.stateHolder.selectState.selectBoxManager.isOnTouchDownInSelectBox(event)) {
                return null
            }

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    NLog.d(TAG, "ACTION_DOWN")
                    // Each new gesture starts inactive, so roaming never carries over from a
                    // previous gesture.
                    mIsRoamActive = false
                    mDownTime = System.currentTimeMillis()
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    NLog.d(TAG, "ACTION_POINTER_DOWN")
                    if (!mIsRoamActive) {
                        val interval = System.currentTimeMillis() - mDownTime
                        NLog.d(TAG, "active roam, interval=$interval")
                        // For example, a second finger at 150 ms activates roaming, while one at
                        // 250 ms leaves the gesture unclaimed by this filter.
                        if (interval < ACTIVE_ROAM_TIME) {
                            mIsRoamActive = true
                        }
                    }
                }
            }
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (mIsRoamActive) {
                    NLog.d(TAG, "stop roam")
                    mIsRoamActive = false
                    // The roam state receives the closing event even though the flag is cleared
                    // just before.
                    return mxBoard.stateHolder.roamState
                }
            }
        }

        return if (mIsRoamActive) {
            mxBoard.stateHolder.roamState
        } else {
            null
        }
    }

    override fun reset() {

    }

    companion object {
        private const val TAG = "RoamFilter"
        const val ACTIVE_ROAM_TIME = 200L
    }
}

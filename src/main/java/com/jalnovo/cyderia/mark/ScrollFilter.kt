/*
 * Decides whether finger input on the board scrolls the document instead of drawing. A second
 * finger landing less than ACTIVE_SCROLL_TIME after the first activates scroll mode. While active,
 * one shared ScrollState is returned and it forwards events to the document view. The down time
 * and active flag persist between events, and non-finger input leaves both untouched.
 */
package com.jalnovo.cyderia.mark

import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.stateholder.filter.IEventFilter
import com.evrebex.synevel.business.write.FingerJudger
import com.evrebex.synevel.log.NLog
import com.jalnovo.document.DocumentContract

/**
 * Description: 激活翻页filter
 *
 */
class ScrollFilter(mxBoard: MXBoard, private val mDocumentView: DocumentContract.View) : IEventFilter<ScrollState> {
    companion object {
        private const val TAG = "ScrollFilter"
        const val ACTIVE_SCROLL_TIME = 100L; // ms
    }

    private val mScrollState = ScrollState(mxBoard, mDocumentView)

    /**
     * -1 until the first down, so a pointer-down before any down measures a huge interval and
     * cannot activate scrolling.
     */
    private var mDownTime = -1L;
    private var mIsScrollActive = false;

    override fun filter(event: MotionEvent, mxBoard: MXBoard): ScrollState? {
        //非手指，不处理
        if (mxBoard.touchTypeJudger.currentTouchType != FingerJudger.getTouchType()) return if (mIsScrollActive) mScrollState else null;
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                NLog.d(TAG, "ACTION_DOWN");
                mIsScrollActive = false;
                mDocumentView.asView().dispatchTouchEvent(event);// 先交给scrollview处理一下，获取更多状态
                mDownTime = System.currentTimeMillis()
            }
            // The releasing event still returns the scroll state so it reaches the document view,
            // then the flag is cleared.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mIsScrollActive) {
                    NLog.d(TAG, "stop scroll");
                    mIsScrollActive = false
                    return mScrollState;
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                NLog.d(TAG, "ACTION_POINTER_DOWN");
                //启动scroll
                if (!mIsScrollActive) {
                    val interval = System.currentTimeMillis() - mDownTime
                    NLog.d(TAG, "active scroll, interval=$interval")
                    // For example, a down at 1000 ms and a second finger at 1060 ms gives 60 <
                    // 100, so scrolling starts; a second finger at 1150 ms would not.
                    if (interval < ACTIVE_SCROLL_TIME) mIsScrollActive = true
                }
            }
            else -> {

            }
        }
        return if (mIsScrollActive) mScrollState else null
    }

    override fun reset() {
    }
}

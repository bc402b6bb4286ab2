/*
 * A RecyclerView that catches D-pad up and down presses and scrolls by a fixed pixel step before
 * the normal focus search runs, which keeps the focused row away from the visible edges. All other
 * keys go straight to RecyclerView. The scroll only happens on ACTION_DOWN and only while
 * needScrollToCenter is true. On both down and up events, canFocusToTop and canFocusToBottom can
 * consume the key so that focus stays on the first or last item.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger

/**
 * 按上下方向键时按需滚动，使焦点项保持在中间区域的RecyclerView
 */
class ScrollCenterRecyclerView : RecyclerView {

    /**
     * Pixels scrolled per qualifying D-pad press, set from the font_size18 dimension in every
     * constructor unless replaced via setScrollInterval.
     */
    private var scrollInterval = 0
    private var canFocusToTop = true
    private var canFocusToBottom = true
    /**
     * These are thresholds on the child index among attached rows, not on adapter positions. Down
     * scrolls once focus is at index 2 or later; up scrolls once it is at index 3 or earlier.
     */
    var downScrollPosition = 2
    var upScrollPosition = 3

    private var needScrollToCenter = true

    constructor(context: Context) : super(context) {
        scrollInterval = dimen(context, R.dimen.font_size18)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        scrollInterval = dimen(context, R.dimen.font_size18)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        scrollInterval = dimen(context, R.dimen.font_size18)
    }

    fun setScrollInterval(interval: Int) {
        this.scrollInterval = interval
    }


    fun canFocusToTop(flag: Boolean) {
        this.canFocusToTop = flag
    }

    fun canFocusToBottom(flag: Boolean) {
        this.canFocusToBottom = flag
    }

    fun needScrollToCenter(needScrollToCenter: Boolean) {
        this.needScrollToCenter = needScrollToCenter
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val focusedView = focusedChild

        // && binds before ||, so null events and every key other than D-pad up or down go straight
        // to RecyclerView.
        if (event == null || event.keyCode != KeyEvent.KEYCODE_DPAD_DOWN && event.keyCode != KeyEvent.KEYCODE_DPAD_UP) {
            return super.dispatchKeyEvent(event)
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "dispatch key event", "keyCode: ${event.keyCode}")
        }

        if (focusedView != null) {
            val totalNum = if (adapter != null) adapter!!.itemCount else 0
            // Starts as the adapter position and is replaced by the focused view's index among
            // attached children when the loop below finds it.
            var position = getChildLayoutPosition(focusedChild)
            if (needScrollToCenter) {         // 定位选中view
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val childCount = childCount
                    if (childCount > 0) {
                        for (i in 0 until childCount) {
                            if (focusedView == getChildAt(i)) {
                                position = i
                                break
                            }
                        }
                    }
                    AppLogger.verboseWithTag(TAG, "focusedChild position: $position totalNum: $totalNum " +
                            "childCount: $childCount scrollInterval: $scrollInterval")

                    when (event.keyCode) {
                        // totalNum > childCount means the adapter holds more items than are
                        // attached, so there is content to scroll to. For example, with 20 items,
                        // 6 attached and focus at index 3, pressing up gives 3 <= 3, so the list
                        // scrolls up by scrollInterval.
                        KeyEvent.KEYCODE_DPAD_UP -> if (totalNum > childCount && position <= upScrollPosition) {  //上滚动
                            scrollBy(0, -scrollInterval)
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> if (totalNum > childCount && position >= downScrollPosition) {  //下滚动
                            scrollBy(0, scrollInterval)
                        }
                    }
                }
            }
            // Returning true consumes the key, so focus cannot leave past the edge. These checks
            // use the adapter position, not the child index used for centering.
            val layoutPosition = getChildLayoutPosition(focusedView)
            if (!canFocusToTop && event.keyCode == KeyEvent.KEYCODE_DPAD_UP && layoutPosition == 0) return true
            if (!canFocusToBottom && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && layoutPosition == totalNum - 1) return true
        }

        // Moving focus is left to RecyclerView's normal handling, which runs after any scrollBy
        // above.
        return super.dispatchKeyEvent(event)
    }

    companion object {
        private const val TAG = "ScrollCenterRecyclerVie"
    }
}

/*
 * Lets a RecyclerView scroll only under multi-finger touch: every touch event is checked before
 * normal dispatch, and the result is written into the layout manager's isCanScroll flag when that
 * manager implements IMultiFingerScroll. When two fingers lift within a short interval, scrolling
 * stays on and is switched off by a delayed handler message, which a new ACTION_DOWN cancels. The
 * class also turns the first visible item of a LinearLayoutManager into a fractional "scroll
 * percent" or pixel distance and back. It can save that position and restore it after the view
 * changes size; callers run startSavedState, then continueRestoreState, then endSavedState.
 */
package com.jalnovo.document.ui.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.log.NLog
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 支持多指滚动的RecyclerView。
 * 两指在规定时间内先后抬起时，延时禁止滚动。
 */
class MultiFingerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * continueRestoreState does nothing unless this flag is set, so a restore only works between
     * startSavedState and endSavedState.
     */
    private var mIsSaveState: Boolean = false
    private var mSavedPositionInfo: PositionInfo? = null

    /**
     * Set when a two-pointer ACTION_POINTER_UP arrives and reset to 0 on the final up or cancel,
     * so each gesture measures its own interval.
     */
    private var mTwoPointerUpTime = 0L
    /**
     * Lazy, so the handler is only built on the first touch event.
     */
    private val mHandler by lazy {
        InnerHandler(this)
    }

    /**
     * 翻页吸附辅助，开启enableAutoScrollPage时创建。
     */
    private var mPagerSnapHelper: PagerSnapHelper? = null
    /**
     * The snap helper is created and attached only the first time this is set to true; later
     * changes only update the flag.
     */
    var enableAutoScrollPage: Boolean = false
        set(value) {
            field = value
            if (enableAutoScrollPage && mPagerSnapHelper == null) {
                mPagerSnapHelper = PagerSnapHelper()
                mPagerSnapHelper?.attachToRecyclerView(this)
            }
        }

    /**
     * Runs before super so the layout manager already knows whether it may scroll while it handles
     * this event.
     */
    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        setCanScroll(e)
        return super.dispatchTouchEvent(e)
    }

    /**
     * 保存当前状态
     */
    fun startSavedState() {
        mIsSaveState = true
        // May be null when there is no adapter, the layout manager is not linear, or the first
        // visible view cannot be found; continueRestoreState then returns early.
        mSavedPositionInfo = getScrollPositionInfo()
        mSavedPositionInfo.apply {
            NLog.d(
                TAG,
                "startSavedState position: ${this?.position}, offset: ${this?.offset}, size: ${this?.size}"
            )
        }
    }

    /**
     * 根据旧有大小，恢复当前状态，支持布局大小变化
     * @param size View的宽度或是高度，尺寸变化后
     */
    fun continueRestoreState(size: Int) {
        NLog.d(TAG, "continueRestoreState mIsSaveState: $mIsSaveState")
        if (!mIsSaveState || mSavedPositionInfo == null) {
            return
        }
        val info = mSavedPositionInfo!!

        // 偏移量超出item大小的部分，为分隔线上的偏移。
        var offset: Int
        // A positive s means the saved leading edge sat past the item's full size, that is inside
        // the divider.
        val s = abs(info.offset) - info.size
        if (s > 0) {

            // 偏移在新的布局，可能需要校准布局分隔符大小。
            offset =
                (s.toFloat() * getItemDecorationSize() / max(1f, info.decorationSize.toFloat())).roundToInt()
            // Example: old size 1000, offset -1010, old divider 20, new divider 40 gives s = 10,
            // scaled to 20, so with new size 2000 the offset is -2020.
            offset = -(size + offset)
        } else {

            // 按比例转为当前相关偏移。
            offset = (info.offset * size.toFloat() / info.size.toFloat()).roundToInt()
        }
        // In the else branch the offset scales with the size, e.g. offset -300 at size 1000
        // becomes -600 at size 2000.
        NLog.d(
            TAG,
            "continueRestoreState size: $size, oldSize: ${info.size}, position: ${info.position}, offset: $offset, old offset: ${info.offset}"
        )
        // Restores the same item index; only the offset inside it is recalculated.
        notifyScrollToPositionWithOffset(info.position, offset)
    }

    /**
     * 状态复原结束
     */
    fun endSavedState() {
        NLog.d(TAG, "endSavedState")
        // Clearing the snapshot stops later continueRestoreState calls from reapplying an old
        // position.
        mIsSaveState = false
        mSavedPositionInfo = null
    }

    /**
     * 滚动到指定进度
     */
    fun seekTo(scrollPercent: Float, size: Int = getSize()): Boolean {
        // By default size is the view's own height or width along the layout orientation, which
        // matches items that fill the viewport.
        return seekToInner(scrollPercent, size)
    }

    /**
     * 滚到指定位置，例如：
     * 1 所在item的首部位置
     * 0.5 item布局的中间位置
     * 1.2 补充计算布局分隔线后的偏移距离
     *
     * @param scrollPercent 滚动进度百分比
     */
    private fun seekToInner(scrollPercent: Float, size: Int): Boolean {
        if (adapter == null) {
            return false
        }

        // 计算滚动定位位置
        val position: Int = scrollPercent.toInt()

        // 根据滚动百分比转为滚动偏移距离
        val offsetPercent = -((scrollPercent % 1) * (size + getItemDecorationSize()))

        // 四舍五入
        val offset = offsetPercent.roundToInt()
        // The integer part picks the item and the fraction is a negative pixel offset over item
        // plus divider. Example: 2.5 with size 1000 and no divider gives position 2, offset -500.
        notifyScrollToPositionWithOffset(position, offset)
        NLog.d(
            TAG,
            "seekTo ========> scrollPercent: $scrollPercent, position: $position, offset: $offset, size: $size"
        )
        return true
    }

    /**
     * 获取布局分隔线的大小
     */
    fun getItemDecorationSize(): Int {
        // Only the first decoration is read, and only when it is a DividerItemDecoration; any
        // other decoration counts as 0.
        if (layoutManager !is LinearLayoutManager) {
            return 0
        }

        val manager: LinearLayoutManager = (layoutManager as LinearLayoutManager)
        if (itemDecorationCount <= 0) {
            return 0
        }
        var itemDecorationSize = 0
        val itemDecorationAt = getItemDecorationAt(0)
        if (itemDecorationAt is DividerItemDecoration) {
            val divider: Drawable? = itemDecorationAt.drawable
            itemDecorationSize = if (manager.orientation == VERTICAL) {
                divider?.intrinsicHeight ?: 0
            } else {
                divider?.intrinsicWidth ?: 0
            }
        }
        return itemDecorationSize
    }

    fun notifyScrollToPosition(position: Int) {
        if (layoutManager is LinearLayoutManager) {
            (layoutManager as LinearLayoutManager).scrollToPosition(position)
        }
    }

    /**
     * Returns false without scrolling when the layout manager is not linear.
     */
    fun notifyScrollToPositionWithOffset(position: Int, offset: Int): Boolean {
        if (layoutManager is LinearLayoutManager) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
            return true
        }
        return false
    }

    fun notifyScrollTo(x: Int, y: Int) {
        val distance = getScrollDistance()
        // Only y is made absolute, using getScrollDistance; x is passed on unchanged as a relative
        // scroll.
        notifyScrollBy(x, y - distance)
    }

    fun notifyScrollBy(x: Int, y: Int) {
        this.scrollBy(x, y)
    }

    private fun getScrollPositionInfo(): PositionInfo? {
        if (adapter == null || layoutManager !is LinearLayoutManager) {
            return null
        }
        val manager: LinearLayoutManager = (layoutManager as LinearLayoutManager)
        // Its leading edge gives the offset, usually zero or negative as it scrolls out of view.
        val position: Int = manager.findFirstVisibleItemPosition()
        val view: View? = manager.findViewByPosition(position)
        if (view == null) {
            return null
        }
        val size: Int
        val offset: Int
        if (manager.orientation != VERTICAL) {
            size = view.width
            offset = view.left
        } else {
            size = view.height
            offset = view.top
        }
        // The current divider size is stored with the snapshot so a restore can compare it with
        // the divider size then.
        return PositionInfo(position, offset, size, getItemDecorationSize())
    }

    fun getScrollDistance(): Int {
        val info: PositionInfo = (getScrollPositionInfo() ?: return 0)
        val decorationSizeTemp = getItemDecorationSize()
        NLog.d(
            TAG, "getScrollDistance position: " + info.position
                    + ", offset: " + info.offset
                    + ", size: " + info.size
                    + ", decorationSize: " + decorationSizeTemp
                    + ", distance: " + ((info.size + decorationSizeTemp) * info.position - info.offset)
        )
        // Treats every earlier item as the same size as the first visible one. Example: position
        // 3, size 1000, divider 10, offset -200 gives 3030 + 200 = 3230.
        return (info.size + decorationSizeTemp) * info.position - info.offset
    }

    fun getScrollPercent(): Float {
        val info: PositionInfo = getScrollPositionInfo() ?: return 0f

        val decorationSizeTemp = getItemDecorationSize()

        // 垂直和水平方向的偏移，不同方向上的正负号不同，需要做个转换。
        val lastPercent = abs(info.offset).toFloat() / (info.size + decorationSizeTemp)
        NLog.d(
            TAG,
            "getScrollPercent position: " + info.position + ", lastPercent: " + lastPercent + ", offset: " + info.offset
        )
        // Inverse of seekTo: position 2, offset -500, size 1000, no divider gives 2.5.
        return info.position + lastPercent
    }

    fun findTargetPosition(isNext: Boolean): Int {
        if (adapter == null || layoutManager !is LinearLayoutManager) {
            return 0
        }
        val manager: LinearLayoutManager = layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
        NLog.d(
            TAG, "findTargetPosition firstVisibleItemPosition: " + firstVisibleItemPosition
                    + ",lastVisibleItemPosition: " + lastVisibleItemPosition
        )

        // When one item fills the view, the target moves one step, clamped at 0 for previous and
        // at itemCount for next; otherwise the edge item that is partly shown is the target.
        var targetVisibleItemPosition =
            if (firstVisibleItemPosition == lastVisibleItemPosition) {
                if (isNext) {
                    min(adapter!!.itemCount, firstVisibleItemPosition + 1)
                } else {
                    max(0, firstVisibleItemPosition - 1)
                }
            } else {
                if (isNext) lastVisibleItemPosition else firstVisibleItemPosition
            }
        return targetVisibleItemPosition
    }

    fun findTargetViewTop(isNext: Boolean): Int {
        if (adapter == null || layoutManager !is LinearLayoutManager) {
            return 0
        }
        val manager: LinearLayoutManager = layoutManager as LinearLayoutManager
        val position = if (isNext) {
            manager.findLastVisibleItemPosition()
        } else {
            manager.findFirstVisibleItemPosition()
        }
        // Returns 0 when no view is laid out at that position.
        val targetView: View = manager.findViewByPosition(position) ?: return 0
        NLog.d(TAG, "findTargetViewTop targetView top: " + targetView.top + ", bottom: " + targetView.bottom)
        return targetView.top
    }

    private fun getSize(): Int {
        if (layoutManager !is LinearLayoutManager) {
            return 0
        }
        val manager: LinearLayoutManager = (layoutManager as LinearLayoutManager)
        // Returns 0 when the layout manager is not linear, so seekTo then offsets by the divider
        // size only.
        return if (manager.orientation == VERTICAL) this.height else this.width
    }

    /**
     * Snapshot of the first visible item, made by getScrollPositionInfo and read by the save,
     * restore and percent methods.
     */
    private data class PositionInfo(
        val position: Int, // 索引位置
        val offset: Int,// 当前布局偏移距离
        val size: Int, // 当前子项布局的大小
        val decorationSize: Int
    )// item分隔线的大小，保存起来，防止被修改后影响现有逻辑。

    private class InnerHandler(view: MultiFingerRecyclerView) : Handler() {

        /**
         * The weak reference lets a pending delayed message leave the view free to be collected;
         * such a message is then dropped.
         */
        private val mWeak: WeakReference<MultiFingerRecyclerView> = WeakReference(view)

        override fun handleMessage(msg: Message) {
            NLog.d(TAG, "InnerHandler ========> what: " + msg.what)
            val mSmoothScrollViewPager = mWeak.get()
            if (mSmoothScrollViewPager == null) {
                return
            }
            when (msg.what) {
                // Fires DISABLE_SCROLL_TIME after a quick two-finger lift, unless a new
                // ACTION_DOWN removed it first.
                MSG_DISABLE_SCROLL -> {
                    mSmoothScrollViewPager.setCanScroll(false)
                }
            }
        }
    }

    /**
     * 二指操作结束时，系统会回调两个抬起事件，第一个为第一根手指抬起事件，第二个是第二根手指抬起事件。
     */
    private fun setCanScroll(e: MotionEvent) {
        var isEnd: Boolean
        val intervalTime: Long
        /// 按下的手指个数
        val pointerCount = e.pointerCount
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture cancels any pending disable so the delayed message cannot cut it
                // off.
                val hasRemoveMsg = mHandler.hasMessages(MSG_DISABLE_SCROLL)
                if (hasRemoveMsg) {
                    mHandler.removeMessages(MSG_DISABLE_SCROLL)
                }
                intervalTime = -1
                isEnd = false
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // If no two-pointer lift was recorded, the interval is the current time itself and
                // so exceeds the window.
                intervalTime = System.currentTimeMillis() - mTwoPointerUpTime
                mTwoPointerUpTime = 0L
                isEnd = true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                intervalTime = -1
                isEnd = false
                // pointerCount still includes the lifting finger, so 2 means the second-to-last of
                // two fingers is leaving.
                if (pointerCount == SCROLL_POINTER_COUNT) {
                    mTwoPointerUpTime = System.currentTimeMillis()
                }
            }
            else -> {
                intervalTime = -1
                isEnd = false
            }
        }
        var canScroll: Boolean = true
        // With paging on, the final up keeps scrolling enabled and schedules no disable message.
        if (isEnd && enableAutoScrollPage) {
            canScroll = true
        } else if (0L <= intervalTime && intervalTime < SCROLL_MULTI_POINT_TIME) {
            // 规定时间内同时离开屏幕。
            if (mHandler.hasMessages(MSG_DISABLE_SCROLL)) {
                mHandler.removeMessages(MSG_DISABLE_SCROLL)
            }
            // canScroll stays true here, so the fling or settle can run until the delayed message
            // disables scrolling.
            mHandler.sendEmptyMessageDelayed(MSG_DISABLE_SCROLL, DISABLE_SCROLL_TIME)
        } else {
            // Down, move and pointer events allow scrolling only while two or more fingers are on
            // screen, so one finger never scrolls.
            canScroll = (pointerCount > 1)
        }
        setCanScroll(canScroll)
    }

    private fun setCanScroll(canScroll: Boolean) {
        // Layout managers without IMultiFingerScroll are not touched, so this class then does not
        // restrict scrolling.
        if (layoutManager is IMultiFingerScroll) {
            (layoutManager as IMultiFingerScroll).isCanScroll = canScroll
        }
    }

    companion object {
        private const val TAG: String = "MultiFingerRecyclerView"

        /// 记录两指抬起时间时的手指个数。
        private const val SCROLL_POINTER_COUNT: Int = 2

        /// 两指同时抬起回调事件的间隔时长。
        private const val SCROLL_MULTI_POINT_TIME = 100

        /// 延时禁止滚动的时长。
        private const val DISABLE_SCROLL_TIME = 300L

        /**
         * The single message code InnerHandler handles; setCanScroll also uses it to check for and
         * remove a pending disable.
         */
        private const val MSG_DISABLE_SCROLL = 1
    }
}

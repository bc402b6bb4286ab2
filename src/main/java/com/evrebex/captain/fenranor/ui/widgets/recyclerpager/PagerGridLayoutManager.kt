package com.evrebex.captain.fenranor.ui.widgets.recyclerpager

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 分页网格布局：每页 rows × columns 个格子，页与页水平排列，按页滚动。
 * orientation 为 1 时水平分页（本应用只用水平方向）。
 */
class PagerGridLayoutManager(
    private val mRows: Int,
    private val mColumns: Int,
    private val mOrientation: Int
) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    interface PageListener {
        fun onPageSizeChanged(pageSize: Int)
        fun onPageSelect(pageIndex: Int)
        fun onScrollHorizontally(dx: Int)
    }

    private var mPageListener: PageListener? = null
    private var mLoopEnabled = false
    private var mOffsetX = 0
    private var mPageCount = -1
    private var mCurrentPage = -1

    private val onePageSize: Int
        get() = mRows * mColumns

    val pageWidth: Int
        get() = width - paddingLeft - paddingRight

    fun setPageListener(listener: PageListener?) {
        mPageListener = listener
        if (listener != null && mPageCount >= 0) {
            listener.onPageSizeChanged(mPageCount)
            listener.onPageSelect(mCurrentPage.coerceAtLeast(0))
        }
    }

    fun setLoopEnabled(enabled: Boolean) {
        mLoopEnabled = enabled
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = mOrientation == 1

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            updatePageCount(0)
            return
        }
        if (state.isPreLayout) return
        updatePageCount((itemCount + onePageSize - 1) / onePageSize)
        mOffsetX = mOffsetX.coerceIn(0, maxOffset())
        layoutItems(recycler)
        updateCurrentPage()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val target = (mOffsetX + dx).coerceIn(0, maxOffset())
        val consumed = target - mOffsetX
        if (consumed == 0) return 0
        mOffsetX = target
        layoutItems(recycler)
        mPageListener?.onScrollHorizontally(consumed)
        return consumed
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updateCurrentPage()
        }
    }

    override fun scrollToPosition(position: Int) {
        if (position !in 0 until itemCount) return
        mOffsetX = ((position / onePageSize) * pageWidth).coerceIn(0, maxOffset())
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        if (position !in 0 until itemCount) return
        val dx = (position / onePageSize) * pageWidth - mOffsetX
        recyclerView.smoothScrollBy(dx, 0)
    }

    /**
     * 朝指定位置所在页滚动的方向（SnapHelper 按页吸附的 fling 需要）
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF =
        PointF(getSnapOffset(targetPosition).toFloat(), 0f)

    /**
     * 指定位置所在页相对当前偏移的距离
     */
    fun getSnapOffset(position: Int): Int = (position / onePageSize) * pageWidth - mOffsetX

    /**
     * 当前偏移最接近的页的第一个位置
     */
    fun findNearestPageFirstPosition(): Int {
        if (pageWidth <= 0) return RecyclerView.NO_POSITION
        val page = (mOffsetX + pageWidth / 2) / pageWidth
        return (page * onePageSize).coerceAtMost(itemCount - 1)
    }

    /**
     * 按滑动方向得到目标页的第一个位置；开启循环时最后一页之后回到第一页
     */
    fun findTargetPageFirstPosition(forward: Boolean): Int {
        if (pageWidth <= 0 || itemCount == 0) return RecyclerView.NO_POSITION
        val current = mOffsetX / pageWidth
        var page = if (forward) current + 1 else current
        if (!forward && mOffsetX % pageWidth == 0) page = current - 1
        if (page >= mPageCount) page = if (mLoopEnabled) 0 else mPageCount - 1
        if (page < 0) page = 0
        return page * onePageSize
    }

    private fun maxOffset(): Int = ((mPageCount - 1).coerceAtLeast(0)) * pageWidth

    private fun layoutItems(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val cellWidth = pageWidth / mColumns
        val cellHeight = (height - paddingTop - paddingBottom) / mRows
        for (position in 0 until itemCount) {
            val page = position / onePageSize
            val index = position % onePageSize
            val left = paddingLeft + page * pageWidth + (index % mColumns) * cellWidth - mOffsetX
            if (left + cellWidth <= 0 || left >= width) continue
            val top = paddingTop + (index / mColumns) * cellHeight
            val view: View = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, width - cellWidth, height - cellHeight)
            layoutDecorated(view, left, top, left + cellWidth, top + cellHeight)
        }
    }

    private fun updatePageCount(count: Int) {
        if (count != mPageCount) {
            mPageCount = count
            mPageListener?.onPageSizeChanged(count)
        }
    }

    private fun updateCurrentPage() {
        if (pageWidth <= 0) return
        val page = (mOffsetX + pageWidth / 2) / pageWidth
        if (page != mCurrentPage) {
            mCurrentPage = page
            mPageListener?.onPageSelect(page)
        }
    }
}

/*
 * Keeps the list of minimized-window entries and turns its size into pixel dimensions for the grid
 * panel. A view is attached between start and stop, and while none is attached, change
 * notifications are dropped. Adding an item puts it at the front without notifying the view.
 * Removing or clearing items notifies the view.
 */
package com.jalnovo.cyderia.menu.extwindow

import android.graphics.Rect
import com.evrebex.dss.extension.dp2pxInt
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.toolbar.view.WindowBean
import kotlin.LazyThreadSafetyMode

class WindowMinimizePresenter : WindowMinimizeContract.Presenter {

    companion object {
        private const val TAG = "WindowMinimizePresenter"
    }

    private var mView: WindowMinimizeContract.View? = null

    /**
     * Each dp value is converted to pixels once, when the presenter is constructed.
     */
    private val mSingleItemWidth = 61.33f.dp2pxInt()
    private val mSingleItemHeight = 56f.dp2pxInt()
    private val mOffsetWidth = 10.67f.dp2pxInt()
    private val mOffsetHeight = 10.67f.dp2pxInt()
    /**
     * Only used in the layout for more than 16 items.
     */
    private val mLastOffsetHeight = 26.67f.dp2pxInt()
    private val mPadding = 16f.dp2pxInt()
    /**
     * Taken off both the total width and the right padding, so the two stay consistent.
     */
    private val mMarginRight = 5.33f.dp2pxInt()

    private val mBeans by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<WindowBean>() }

    override fun start(view: WindowMinimizeContract.View) {
        mView = view
    }

    override fun stop() {
        mView = null
    }

    override fun release() {
        mBeans.clear()
    }

    override fun notifyAddItem(info: WindowBean) {
        NLog.d(TAG, "notifyAddItem id: ${info.id}, title: ${info.title}, filePath: ${info.filePath}")
        // Newest entries go first. Duplicate ids are kept, and the view is not told until a later
        // refresh.
        mBeans.add(0, info)
    }

    override fun notifyUpdateItem(info: WindowBean) {

    }

    override fun notifyClearItem() {
        mBeans.clear()
        mView?.notifyDataSetChanged()
    }

    /**
     * Returns the live list itself, which the fragment's adapter is built from.
     */
    override fun getItems(): ArrayList<WindowBean> {
        return mBeans
    }

    override fun notifyRemoveItem(id: String) {
        NLog.d(TAG, "notifyRemoveItem id: $id")
        // Because new entries are inserted at index 0, the last match is the oldest entry with
        // that id. Only one entry is removed. An unknown id removes nothing but still notifies the
        // view.
        mBeans.lastOrNull { id == it.id }?.let { mBeans.remove(it) }
        mView?.notifyDataSetChanged()
    }

    /**
     * Uses up to four columns and up to four rows. For example, 3 items give a width of 3 item
     * widths plus 2 gaps plus 2 paddings, minus the right margin, and a height of one row plus 2
     * paddings. 10 items give the full 4-column width and a height of 3 rows, 2 gaps and 2
     * paddings.
     */
    fun getContentSize(): Pair<Int, Int> {
        val spanCount = 4
        val size = mBeans.size
        return when {
            size <= 4 -> Pair(
                mSingleItemWidth * size + mOffsetWidth * (size - 1) + mPadding * 2 - mMarginRight,
                mSingleItemHeight + mPadding * 2
            )
            size <= 8 -> Pair(
                mSingleItemWidth * spanCount + mOffsetWidth * (spanCount - 1) + mPadding * 2 - mMarginRight,
                mSingleItemHeight * 2 + mOffsetHeight + mPadding * 2
            )
            size <= 12 -> Pair(
                mSingleItemWidth * spanCount + mOffsetWidth * (spanCount - 1) + mPadding * 2 - mMarginRight,
                mSingleItemHeight * 3 + mOffsetHeight * 2 + mPadding * 2
            )
            size <= 16 -> Pair(
                mSingleItemWidth * spanCount + mOffsetWidth * (spanCount - 1) + mPadding * 2 - mMarginRight,
                mSingleItemHeight * 4 + mOffsetHeight * 3 + mPadding * 2
            )
            else -> {
                // Above 16 items the height stays at four rows. It adds a fourth gap and the last
                // offset, and counts padding only once, to match a bottom padding of 0.
                Pair(
                    mSingleItemWidth * spanCount + mOffsetWidth * (spanCount - 1) + mPadding * 2 - mMarginRight,
                    mSingleItemHeight * 4 + mOffsetHeight * 4 + mLastOffsetHeight + mPadding
                )
            }
        }

    }

    fun getContentPadding(): Rect = Rect(mPadding, mPadding, mPadding - mMarginRight, getBottomPadding())

    fun getOffsetItemWidth(): Int = mOffsetWidth

    fun getOffsetItemHeight(): Int = mOffsetHeight

    private fun getBottomPadding(): Int {
        // Above 16 items the bottom padding is dropped, consistent with the height computed in
        // getContentSize.
        return if (mBeans.size > 16) 0 else mPadding
    }

}

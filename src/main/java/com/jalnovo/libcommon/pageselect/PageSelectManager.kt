/*
 * Drives a page-picking popup. It keeps a working list of per-page selection flags and a committed
 * list, both built from the provider's page count with every page selected. On first use
 * showWindow builds the window, the adapter and a grid; later calls reopen the window with a copy
 * of the committed list. Window and adapter callbacks edit the working list and refresh the
 * selected count. Confirming copies the working list into the committed one and sends the selected
 * indices to registered listeners.
 */
package com.jalnovo.libcommon.pageselect

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.R
import com.jalnovo.libcommon.util.KeyboardktUtil
import java.util.ArrayList
import java.util.LinkedHashSet

class PageSelectManager(
    private val mView: View,
    private val mContext: Context,
    private val mPagesDataProvider: AbsPagesSelectDataProvider,
    private val pageSelectConfig: PageSelectConfig
) : PagesAdapter.PageSelectListener, PagesSelectWindow.OnSelectStateChangedListener,
    PagesSelectWindow.OnSelectedListener {
    private var mLayoutManager: GridLayoutManager? = null
    private var mPagesAdapter: PagesAdapter? = null
    private var mPagesSelectWindow: PagesSelectWindow? = null
    /**
     * Working flags edited while the window is open; position i holds the entry for page i, which
     * the per-page callbacks rely on.
     */
    private var mCurSelectedPageList: MutableList<PageSelectInfo> = ArrayList()
    /**
     * Flags as of the last confirmation; selectedPageIndexList reads from this list.
     */
    private var mLastSelectedPageList: MutableList<PageSelectInfo> = ArrayList()

    private var mCurSelectState: PagesSelectWindow.SelectState? = null

    /**
     * Insertion-ordered set, so a listener added twice is notified once, and listeners are called
     * in the order they were added.
     */
    private var mSelectListenerList: MutableSet<OnPageSelectListener> = LinkedHashSet()

    /**
     * True until the window is first built and again after clear, so showWindow knows whether to
     * build or only reopen.
     */
    private var mIsInitWindow = true

    /**
     * Both lists start with every page selected, so selectedPageIndexList has a result before the
     * window is ever shown.
     */
    init {
        initPageInfo()
    }

    /**
     * Inflates a new root view on each read, with the layout chosen by isV6UI; it is read only
     * when the window is built.
     */
    private val windowView: View
        get() {
            val window = if (pageSelectConfig.isV6UI) {
                R.layout.v6_layout_pages_select
            } else {
                R.layout.layout_pages_select
            }
            return View.inflate(mContext, window, null)
        }

    /**
     * Builds a fresh list on every read, with entry i for page i and every entry selected; e.g. 3
     * pages gives indices 0, 1, 2 all selected, and a count of zero or less gives an empty list.
     */
    private val allPageToSelectState: MutableList<PageSelectInfo>
        get() {
            val allCount = pageAllCount
            val pageIndexList: MutableList<PageSelectInfo> = ArrayList()
            if (allCount > 0) {
                for (i in 0 until allCount) {
                    val pageInfo = PageSelectInfo(i)
                    pageInfo.isSelected = true
                    pageIndexList.add(pageInfo)
                }
            }
            return pageIndexList
        }

    /**
     * Reopens an existing window. The working list is rebuilt from copies of the committed
     * entries, so edits made before confirming leave the committed list alone; e.g. if pages 0 and
     * 2 of 3 were confirmed, the reopened grid shows a count of 2.
     */
    private fun showPageSelectWindow() {
        mCurSelectedPageList.clear()
        for (pageInfo in mLastSelectedPageList) {
            mCurSelectedPageList.add(pageInfo.copy())
        }
        if (mPagesSelectWindow != null) {
            mPagesSelectWindow!!.showWindowByView(mView)
        }
        updatePageContent(mCurSelectedPageList)

        updateCurPageSelectCount()
    }

    private fun initPageSelectWindow() {
        // Cleared first, so later showWindow calls reopen the window instead of building it again.
        mIsInitWindow = false
        mPagesSelectWindow =
            PagesSelectWindow.getInstance(mContext, windowView, mPagesDataProvider)
        if (mPagesSelectWindow != null) {
            mPagesSelectWindow!!.showWindowByView(mView)
        }
        if (mPagesSelectWindow != null) {
            mPagesSelectWindow!!.setSelectStateChangedListener(this)
        }
        if (mPagesSelectWindow != null) {
            mPagesSelectWindow!!.setOnSelectedListener(this)
        }
        // Resets both lists to all selected, which matches the select-all state given to the
        // window below.
        initPageInfo()
        // The adapter and layout manager must exist before setAdapter and updatePageContent;
        // otherwise the grid refresh below would be skipped.
        initAdapter()
        if (mPagesSelectWindow != null) {
            mPagesSelectWindow!!.setAdapter(mPagesAdapter!!, mLayoutManager!!)
        }
        updatePageContent(mCurSelectedPageList)
        updateCurPageSelectCount()

        if (mPagesSelectWindow != null) {
            mPagesSelectWindow!!.updateSelectState(PagesSelectWindow.SelectState.SELECT_ALL_STATE)
        }
    }

    fun showWindow() {
        KeyboardktUtil.hideKeyboard(mView)
        if (mIsInitWindow) {
            initPageSelectWindow()
        } else {
            showPageSelectWindow()
        }
    }

    /**
     * Re-reads the page count from the provider and resets both lists to all selected.
     */
    fun init() {
        initPageInfo()
    }

    /**
     * Drops the window, the listeners and both lists. The next showWindow builds everything again
     * and refills the lists.
     */
    fun clear() {
        NLog.d(TAG, "clear")
        mIsInitWindow = true
        mSelectListenerList.clear()
        mCurSelectedPageList.clear()
        mLastSelectedPageList.clear()
        if (mPagesSelectWindow != null) {
            mPagesSelectWindow!!.clear()
        }
        mPagesSelectWindow = null
    }

    private fun initAdapter() {
        mPagesAdapter = PagesAdapter(mContext, mPagesDataProvider, pageSelectConfig)
        if (mPagesAdapter != null) {
            mPagesAdapter!!.setOnPageSelectListener(this)
        }
        // Four columns, scrolling vertically.
        mLayoutManager = GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false)
        if (mPagesAdapter != null) {
            mPagesAdapter!!.setHasStableIds(true)
        }
    }

    private fun initPageInfo() {
        mCurSelectedPageList = allPageToSelectState
        mLastSelectedPageList = allPageToSelectState
    }

    override fun onPageSelected(pageIndex: Int) {
        NLog.d(TAG, "$pageIndex is Selected")
        // pageIndex is used as a list position, which holds because entry i describes page i.
        mCurSelectedPageList[pageIndex].isSelected = true
        updateCurPageSelectCount()
    }

    override fun onPageUnSelected(pageIndex: Int) {
        NLog.d(TAG, "$pageIndex is unSelected")
        mCurSelectedPageList[pageIndex].isSelected = false
        updateCurPageSelectCount()
    }

    /**
     * Applies a bulk choice from the window to the working list, then refreshes the count and the
     * grid; states other than the three handled below leave the flags unchanged.
     */
    override fun onSelectedState(selectState: PagesSelectWindow.SelectState) {
        NLog.d(TAG, "select state changed $selectState")
        val allPageInfoList: MutableList<PageSelectInfo> = mCurSelectedPageList
        setPageSelectedState(allPageInfoList, selectState)
        updateCurPageSelectCount()
        updatePageContent(allPageInfoList)
        mCurSelectState = selectState
    }

    private fun setPageSelectedState(
        pageList: MutableList<PageSelectInfo>, selectState: PagesSelectWindow.SelectState
    ) {
        when (selectState) {
            PagesSelectWindow.SelectState.SELECT_ALL_STATE -> setAllPageSelected(pageList)
            PagesSelectWindow.SelectState.SELECT_MARK_STATE -> setAllMarkPageSelected(pageList)
            PagesSelectWindow.SelectState.SELECT_RESELECT_STATE -> setAllPageNotSelected(pageList)
            else -> {}
        }
    }

    private fun setAllPageSelected(pageList: MutableList<PageSelectInfo>) {
        for (info in pageList) {
            info.isSelected = true
        }
    }

    private fun setAllPageNotSelected(pageList: MutableList<PageSelectInfo>) {
        for (info in pageList) {
            info.isSelected = false
        }
    }

    /**
     * Clears every flag, then selects each marked index, so each marked index must be a valid
     * position in the list; e.g. 5 pages marked [1, 3] leaves exactly pages 1 and 3 selected.
     */
    private fun setAllMarkPageSelected(pageList: MutableList<PageSelectInfo>) {
        setAllPageNotSelected(pageList)
        val markPagesList: List<Int> = markedPagesIndexList
        for (pageIndex in markPagesList) {
            pageList[pageIndex].isSelected = true
        }
    }

    /**
     * Counts the selected entries in the working list and sends the number to the window; e.g. 4
     * pages with 0 and 3 selected shows 2. Before the window exists, the count is computed but not
     * shown.
     */
    private fun updateCurPageSelectCount() {
        var selectCount = 0
        for (page in mCurSelectedPageList) {
            if (page.isSelected) {
                selectCount++
            }
        }
        if (mPagesSelectWindow != null) {
            mPagesSelectWindow!!.setSelectedPageCount(selectCount)
        }
    }

    private fun updatePageContent(pageList: MutableList<PageSelectInfo>) {
        // Current-page flags are set before the adapter redraws, so the highlight follows the
        // provider's current page.
        setCurrentPage(pageList)
        if (mPagesAdapter != null) {
            mPagesAdapter!!.notifyDataSetChanged(pageList)
        }
    }

    /**
     * Commits the working entries into the committed list, then sends listeners the selected
     * indices in page order along with the current page and the total. Afterwards both lists hold
     * the same entry objects until showPageSelectWindow copies them again.
     */
    override fun onSelected() {
        NLog.d(TAG, "上次选择的 " + mLastSelectedPageList.size)
        mLastSelectedPageList.clear()
        mLastSelectedPageList.addAll(mCurSelectedPageList)
        val selectPageList: MutableList<Int> = ArrayList()
        for (pageInfo in mCurSelectedPageList) {
            if (pageInfo.isSelected) {
                selectPageList.add(pageInfo.index)
            }
        }
        NLog.d(TAG, "被确定选择 " + selectPageList.size)
        for (listener in mSelectListenerList) {
            listener.onPageSelected(selectPageList, currentPageIndex, pageAllCount)
        }
    }

    /**
     * Only forwards the cancel; neither list changes, so the next reopen starts again from the
     * committed list.
     */
    override fun onCancelSelected() {
        for (listener in mSelectListenerList) {
            listener.onCancelSelected()
        }
    }

    fun addPageSelectListener(listener: OnPageSelectListener) {
        mSelectListenerList.add(listener)
    }

    fun removePageSelectListener(listener: OnPageSelectListener) {
        mSelectListenerList.remove(listener)
    }

    /**
     * Flags only the entry whose index equals the provider's current page; if that index is
     * outside the list, no entry is flagged.
     */
    private fun setCurrentPage(pageList: MutableList<PageSelectInfo>) {
        val curPageIndex = currentPageIndex
        for (pageInfo in pageList) {
            pageInfo.isCurrentPage = pageInfo.index == curPageIndex
        }
    }

    val pageAllCount: Int
        get() = mPagesDataProvider.pagesCount

    /**
     * Selects every page and confirms without the window. The working list is rebuilt from the
     * current page count, and listeners receive every index.
     */
    fun updateToSelectAllPageState() {
        mCurSelectedPageList = allPageToSelectState
        onSelectedState(PagesSelectWindow.SelectState.SELECT_ALL_STATE)
        onSelected()
    }

    val currentPageIndex: Int
        get() = mPagesDataProvider.curPageIndex

    val markedPagesIndexList: List<Int>
        get() = mPagesDataProvider.markedPagesIndexList

    //主动提供获取最新的已选页码数据的方法
    val selectedPageIndexList: List<Int>
        get() {
            // Reads the committed list, so selections made in a window that was not confirmed are
            // left out.
            NLog.d(TAG, "last select page: $mLastSelectedPageList")
            val selectPageList: MutableList<Int> = ArrayList()
            for (pageInfo in mLastSelectedPageList) {
                if (pageInfo.isSelected) {
                    selectPageList.add(pageInfo.index)
                }
            }
            return selectPageList
        }


    /**
     * Receives confirmed selections as an index list with the current page and total count, or a
     * cancel.
     */
    interface OnPageSelectListener {
        fun onPageSelected(selectedList: List<Int>, curPageIndex: Int, allPageCount: Int)

        fun onCancelSelected()
    }

    companion object {
        private const val TAG = "PageSelectManager"
    }
}

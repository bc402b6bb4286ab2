/*
 * Drives the print preview screen: a preview image, a page-range filter backed by an optional
 * PageSelectManager, a label with how many pages are chosen, and a print button. start must run
 * after construction; it stores the manager, shows or hides the filter, pulls the current
 * selection through loadThumbnail and wires the click handlers. mSelectShareIndexList holds the
 * selected page indexes and is refreshed both by loadThumbnail and by the page-select listener
 * that a tap on the filter registers. The print button hands that list to onPrintClick and reports
 * its size to analytics, while updatePageCountView turns a selection into the all, part or
 * current-page label.
 */
package com.jalnovo.printcomponent.view.filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.printcomponent.R
import com.jalnovo.printcomponent.util.EventID
import com.jalnovo.printcomponent.view.OnPrintClickListener
import kotlinx.android.synthetic.main.layout_print_home_filter.view.*
import java.util.Locale

/**
 * 预览打印界面
 */
class PrintHomeFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val TAG = "ExportPrintMainView"

    /**
     * Told the selection, current page and total whenever loadThumbnail runs or the manager
     * reports a new selection.
     */
    interface OnSelectChangeListener {
        fun onSelectChange(selectedList: List<Int>, curPageIndex: Int, allPageCount: Int)
    }

    /**
     * Selected page indexes; it is cleared and refilled on each sync and passed to onPrintClick as
     * this same list object.
     */
    private val mSelectShareIndexList = mutableListOf<Int>()

    /**
     * 是否显示文件过滤
     */
    var isShowPrintFilter = true
        set(value) {
            if (value) {
                tvPrintFilter.visibility = View.VISIBLE
            } else {
                // Without a filter the label falls back to the current-page text and the count is
                // blanked.
                tvPrintFilter.visibility = View.GONE
                tvPageCountTips.text = context.getString(R.string.shareui_Select_CurrentPage)
                tvPageCount.text = ""
            }
            field = value
        }

    private var mPageSelectManager: PageSelectManager? = null

    /**
     * Loaded at construction; the !! makes a missing drawable throw while the view is being
     * created.
     */
    private val mOneBgDrawable = ContextCompat.getDrawable(context, R.drawable.one_page_thumbnail)!!
    private val mTwoBgDrawable = ContextCompat.getDrawable(context, R.drawable.two_page_thumbnail)!!
    private val mThreeBgDrawable = ContextCompat.getDrawable(context, R.drawable.multi_pagestyle)!!

    private val mOneBgDrawableBlack =
        ContextCompat.getDrawable(context, R.drawable.one_page_thumbnail_dark)!!
    private val mTwoBgDrawableBlack =
        ContextCompat.getDrawable(context, R.drawable.two_page_thumbnail_dark)!!
    private val mThreeBgDrawableBlack =
        ContextCompat.getDrawable(context, R.drawable.multi_pagestyle_dark)!!

    var onPrintClick : OnPrintClickListener<Int>? = null
    var mOnSelectChangeListener : OnSelectChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_print_home_filter, this)
    }

    /**
     * 设置打印过滤器
     */
    fun start(pageSelectManager: PageSelectManager? = null,) {
        mPageSelectManager = pageSelectManager
        // The filter shows only when a manager is given; with null, loadThumbnail does nothing.
        isShowPrintFilter = pageSelectManager != null
        loadThumbnail()
        // setOnClickListener replaces any earlier handler, so calling start again does not stack
        // click handlers.
        initListener()

    }

    /**
     * 同步已选页码并刷新页码显示
     */
    fun loadThumbnail() {
        mPageSelectManager?.let {
            // Copies the manager's selection into the local list, converting each entry with
            // toInt(), before notifying the listener and refreshing the labels.
            val pages = it.selectedPageIndexList
            mSelectShareIndexList.clear()
            pages.forEach { page ->
                mSelectShareIndexList += page.toInt()
            }

            mOnSelectChangeListener?.onSelectChange(
                it.selectedPageIndexList,
                it.currentPageIndex,
                it.pageAllCount
            )
            updatePageCountView(
                it.selectedPageIndexList,
                it.pageAllCount,
                it.currentPageIndex
            )
        }

    }

    /**
     * Registered with the manager each time the filter label is tapped; it mirrors the manager's
     * selection locally, refreshes the labels and forwards the change.
     */
    private val mPageSelectListener = object : PageSelectManager.OnPageSelectListener {
        override fun onPageSelected(
            selectedList: List<Int>,
            curPageIndex: Int,
            allPageCount: Int
        ) {
            NLog.i(TAG, "select page has: $selectedList")
            mSelectShareIndexList.clear()
            mSelectShareIndexList.addAll(selectedList)
            NLog.d(TAG, "cur page index: $curPageIndex allPageCount = $allPageCount")
            updatePageCountView(selectedList, allPageCount, curPageIndex)
            mOnSelectChangeListener?.onSelectChange(selectedList, curPageIndex, allPageCount)
            // A full selection, e.g. 5 of 5 pages, is also recorded as a select-all event.
            if (selectedList.size == allPageCount) {
                AnalyzeProxy.onEvent(EventID.WHITEBOARD_CLICK_FILE_PRINT_SELECTALL)
            }
        }

        override fun onCancelSelected() {
            NLog.i(TAG, "cancel select!")
            // The local selection is left unchanged; only the analytics event is sent.
            AnalyzeProxy.onEvent(EventID.WHITEBOARD_CLICK_FILE_PRINT_CANCELSELECTALL)
        }

    }


    private fun initListener() {
        tvPrintFilter.setOnClickListener {
            // Ignores taps while the filter is hidden, which start ties to having no manager.
            if (tvPrintFilter.visibility == View.VISIBLE) {
                mPageSelectManager?.showWindow()
                mPageSelectManager?.addPageSelectListener(mPageSelectListener)
            }
        }

        btnSendPrint.setOnClickListener {
            Log.d(TAG, "setOnClickListener: ")
            // The callback runs before the analytics event, which records the number of chosen
            // pages, e.g. 3 pages gives {page=3}.
            onPrintClick?.onPrintClick(mSelectShareIndexList)
            AnalyzeProxy.onEvent(
                EventID.WHITEBOARD_CLICK_FILE_PRINT_CONFIRM,
                EventID.getOneMap(EventID.PRINT_PAGE_SIZE, mSelectShareIndexList.size.toString())
            )
        }
    }

    /**
     * Shows the preview on the white preview view; the caller supplies the background, e.g. from
     * getThumbnailBg.
     */
    fun setCurBitmap(bitmap: Bitmap, bg: Drawable) {
        rivPreviewWhite.setImageBitmap(bitmap)
        rivPreviewWhite.background = bg
    }

    fun getThumbnailBg(isBlack: Boolean): Drawable {
        // Only the single-page pair is chosen from, dark or light by isBlack.
        return if (isBlack) mOneBgDrawableBlack else mOneBgDrawable
    }

    /** 更新页码显示 */
    fun updatePageCountView(
        selectedList: List<Int>,
        allPageCount: Int = -1,
        curPageIndex: Int
    ) {
        // allPageCount defaults to -1; with that value neither of the first two branches can
        // match, so the current-page label is always chosen.
        val allTextColon = context.getString(R.string.shareui_Select_AllPageColon)
        val page = context.getString(R.string.shareui_Page)
        val partText = context.getString(R.string.shareui_Select_PartPage)
        val curText = context.getString(R.string.shareui_Select_CurrentPage)
        val selectPageCount = selectedList.size
        // Size is checked first, so first() is never called on an empty list; true only when the
        // one chosen page is the current page.
        val isCurPage = selectPageCount == 1 && selectedList.first() == curPageIndex
        // The page string is a format pattern that takes the count; Locale.CHINA keeps number
        // formatting the same on every device locale.
        tvPageCount.text = String.format(Locale.CHINA, page, selectPageCount)
        // With 10 pages: 10 selected gives the all-pages label with count 10; 0, 3, or 1 page
        // other than the current page gives the part label; the current page alone gives the
        // current-page label with no count.
        if (selectPageCount == allPageCount) {
            tvPageCountTips.text = allTextColon
        } else if (selectPageCount < allPageCount && !isCurPage) {
            tvPageCountTips.text = partText
        } else {
            tvPageCountTips.text = curText
            // The count is blanked so that only the current-page label shows.
            tvPageCount.text = ""
        }
    }

}

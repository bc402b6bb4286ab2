/*
 * Shows the pages of a NotePageManager as a scrolling thumbnail list inside this LinearLayout, and
 * lets the user jump to a page or delete one. Every constructor inflates the list and caps the
 * view's height. setContent must run before show, taps or row binding, because those dereference
 * the manager with !!. A tap on a row changes the current page and hides the toolbar. The delete
 * icon removes a page, synchronously or through RemoteContentCenter's async call, then records a
 * RemovePageAction with the manager's command callback and tells the listener.
 */
package com.synevel.remoteboard.note.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.syviza.commons.util.ClickEventDelayUtils
import com.syviza.libeasinote.history.RemovePageAction
import com.syviza.libeasinote.page.NotePageManager
import com.syviza.libeasinote.page.SlidePage
import com.synevel.remoteboard.R
import com.synevel.remoteboard.sync.PauseLock
import com.synevel.remoteboard.note.remote.state.RemoteContentCenter
import com.synevel.remoteboard.utils.DSActionLogger
import com.synevel.remoteboard.utils.ToastUtils

/**
 * 缩略图工具栏
 */
class PageListToolbar : LinearLayout {
    /**
     * Set in initViews and reused by the adapter to inflate each row.
     */
    private var mInflater: LayoutInflater? = null
    /**
     * Height cap in pixels, read from a dimension resource in init and applied in onMeasure.
     */
    private var mMaxHeight = 0f

    private var mPageListAdapter: PageListAdapter? = null
    private var mPagesListView: ListView? = null
    /**
     * Null until setContent; while null the adapter reports zero rows.
     */
    private var mContent: NotePageManager? = null
    private var mOnPageListItemClickedListener: OnPageListItemClickedListener? = null

    /**
     * Paused while the user drags the list and resumed when scrolling goes idle; in this class
     * only the scroll listener toggles it.
     */
    private val mAsyncTaskPool = PauseLock()
    /**
     * Selects the delete icon and page number colour in setViewForBackgroundType; 1 gives white
     * text.
     */
    private var mBackgroundType = 1

    /**
     * The row position is used directly as the page index, matching getItemId.
     */
    private val mOnItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, id ->
        DSActionLogger.i(
            TAG,
            "item jump to page",
            "position:$position"
        )
        // Tapping the page that is already current skips the jump, the refresh and onPageJump.
        if (position != mContent!!.currentPageIndex) {
            mContent!!.jumpToPageAt(position)
            mPageListAdapter!!.notifyDataSetChanged()
            mOnPageListItemClickedListener?.onPageJump()
        }
        // The toolbar hides after every tap, whether or not the page changed.
        visibility = GONE
    }

    private val mOnScrollListener: AbsListView.OnScrollListener = object : AbsListView.OnScrollListener {
        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            // A fling falls into the else branch, so the pause set by a touch drag lasts through
            // the fling until the list is idle.
            when (scrollState) {
                AbsListView.OnScrollListener.SCROLL_STATE_IDLE -> mAsyncTaskPool.setPaused(false)
                AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> mAsyncTaskPool.setPaused(true)
                else -> {
                }
            }
        }

        override fun onScroll(
            view: AbsListView,
            firstVisibleItem: Int,
            visibleItemCount: Int,
            totalItemCount: Int
        ) {
        }
    }

    constructor(pContext: Context) : super(pContext) {
        init(pContext)
    }

    constructor(pContext: Context, pAttrs: AttributeSet) : super(pContext, pAttrs) {
        init(pContext)
    }

    constructor(pContext: Context, pAttrs: AttributeSet, pDefStyle: Int) : super(pContext, pAttrs, pDefStyle) {
        init(pContext)
    }

    /**
     * Caps the height only when the cap is not above the offered size: with a cap of 400 and an
     * offered 1000 the spec becomes AT_MOST 400, and with an offered 300 the spec passes through
     * unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        var heightMeasureSpec = heightMeasureSpec
        if (mMaxHeight <= height && mMaxHeight > -1) {
            heightMeasureSpec =
                MeasureSpec.makeMeasureSpec(mMaxHeight.toInt(), MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Every constructor runs this: it reads the height cap first, then builds the child views.
     */
    private fun init(context: Context) {
        mMaxHeight = context.resources
            .getDimension(R.dimen.ml_pagelist_height)
        initViews()
    }

    fun setContent(content: NotePageManager) {
        mContent = content
    }

    fun setOnPageListItemClickedListener(pOnPageListItemClickedListener: OnPageListItemClickedListener) {
        mOnPageListItemClickedListener = pOnPageListItemClickedListener
    }

    /**
     * 初始化子view
     */
    private fun initViews() {
        // With attachToRoot true, inflate returns this toolbar itself, so the findViewById call
        // searches the freshly inflated children.
        mInflater = LayoutInflater.from(context)
        val rootView = mInflater!!.inflate(
            R.layout.ml_pagelist_layout, this,
            true
        )
        mPagesListView = rootView.findViewById<View>(R.id.pages_thumbnail_listView) as ListView
        mPageListAdapter = PageListAdapter()
        mPagesListView!!.adapter = mPageListAdapter
        mPagesListView!!.onItemClickListener = mOnItemClickListener
        mPagesListView!!.setOnScrollListener(mOnScrollListener)
    }

    /**
     * Stores the type and rebinds every visible row so the new colours show at once.
     */
    fun adjustViewForBackgroundType(pType: Int) {
        mBackgroundType = pType
        notifyDataSetChanged()
    }

    // Delete icon and page number colour follow the background type
    private fun setViewForBackgroundType(holder: ViewHolder) {
        // Type 1 and any unknown value give white text with the normal delete drawable; types 2
        // and 3 give black text with the changed drawable.
        when (mBackgroundType) {
            1 -> {
                holder.deleteImageView!!.setImageResource(R.drawable.ml_page_toolbar_delete_page)
                holder.pageNumTextView!!.setTextColor(Color.WHITE)
            }

            2, 3 -> {
                holder.deleteImageView!!.setImageResource(R.drawable.ml_page_toolbar_delete_page_changed)
                holder.pageNumTextView!!.setTextColor(Color.BLACK)
            }

            else -> {
                holder.deleteImageView!!.setImageResource(R.drawable.ml_page_toolbar_delete_page)
                holder.pageNumTextView!!.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * Showing reselects and scrolls to the current page and refreshes rows before becoming
     * visible; hiding only sets GONE.
     */
    fun show(flag: Boolean) {
        val visibility = if (flag) {
            VISIBLE
        } else {
            GONE
        }
        if (flag) {
            // The current index is read and applied to the list while
            // NotePageManager.PAGE_INDEX_LOCKER is held; the posted scroll runs later, outside the
            // lock.
            synchronized(NotePageManager.PAGE_INDEX_LOCKER) {
                val position = mContent!!.currentPageIndex
                mPagesListView!!.setSelection(position)
                // Posting defers the smooth scroll to a later pass of the UI queue, after the jump
                // made by setSelection.
                mPagesListView!!.post {
                    mPagesListView!!.smoothScrollToPosition(
                        position
                    )
                }
                mPageListAdapter!!.notifyDataSetChanged()
            }
        }
        setVisibility(visibility)
    }

    /**
     * Safe to call from any constructor onward, since initViews creates the adapter.
     */
    fun notifyDataSetChanged() {
        mPageListAdapter!!.notifyDataSetChanged()
    }

    inner class PageListAdapter : BaseAdapter() {
        override fun getCount(): Int {
            if (mContent == null) {
                return 0
            }
            return mContent!!.totalPageNum
        }

        /**
         * Returns the page object held by the manager at that position.
         */
        override fun getItem(position: Int): Any {
            return mContent!!.getPageAt(position)
        }

        /**
         * Ids equal positions, so every row after a deleted page gets a new id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView
            val holder: ViewHolder
            // A new row inflates its layout and caches its child views in the tag; a recycled row
            // reuses that holder.
            if (convertView == null) {
                convertView = mInflater!!.inflate(R.layout.ml_pagelist_item, parent, false)
                holder = ViewHolder()

                holder.pageItemEdgeLayout = convertView!!.findViewById(R.id.page_list_edge_layout)
                holder.pageItemLayout = convertView.findViewById(R.id.pagelist_item_layout)
                holder.pageNumTextView = convertView.findViewById(R.id.pagelist_item_pagenum_textView)
                holder.deleteImageView = convertView.findViewById(R.id.pagelist_item_delete_imageview)
                holder.thumbnailView = convertView.findViewById(R.id.pagelist_item_thumbnail_imageview)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            // Page numbers shown are one-based: position 0 displays 1.
            holder.pageNumTextView!!.text = "" + (position + 1)
            // The page number colour follows the background type. The row of the current page
            // then gets the highlighted delete icon and the selected backgrounds.
            setViewForBackgroundType(holder)
            val curPageIndex = mContent!!.currentPageIndex
            if (curPageIndex == position) {
                holder.deleteImageView!!
                    .setImageResource(R.drawable.ml_ic_page_delete_highlight)
                holder.pageItemEdgeLayout!!
                    .setBackgroundResource(R.drawable.ml_background_toolbar_pagelist_item)
                holder.pageItemLayout!!
                    .setBackgroundResource(R.drawable.ml_sketchpad_item_head_selected_bg)
            } else {
                holder.deleteImageView!!
                    .setImageResource(R.drawable.ml_ic_page_delete_normal)
                holder.pageItemEdgeLayout!!
                    .setBackgroundResource(R.drawable.ml_unselected)
                holder.pageItemLayout!!
                    .setBackgroundResource(R.drawable.ml_sketchpad_item_head_unselected_bg)
            }
            // The thumbnail is fetched from the manager on every bind, including recycled rows.
            holder.thumbnailView!!.setImageBitmap(mContent!!.getPageThumbnailAt(position))
            // Every row's delete icon is enabled or disabled together, following canRemove.
            holder.deleteImageView!!.isEnabled = mContent!!.canRemove()
            // A new listener is set on each bind so it captures this row's position rather than
            // the recycled row's old one.
            holder.deleteImageView!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // When ClickEventDelayUtils.enableClickDelay500() returns false the click is
                    // dropped.
                    if (!ClickEventDelayUtils.enableClickDelay500()) return
                    // Worked out before removal, because removing a page can change the current
                    // index.
                    val isCurrentPage = (position
                            == mContent!!.currentPageIndex)
                    DSActionLogger.i(
                        TAG,
                        "delete page",
                        "del pageIndex:" + mContent!!.currentPageIndex,
                        "isRemote:" + (mContent is RemoteContentCenter).toString() + "",
                        "isCurrentPage:$isCurrentPage"
                    )
                    // Captured before removal so RemovePageAction receives the page that was
                    // current at the time of the tap.
                    val oldCurPage = mContent!!.currentPage
                    // The remote call returns at once; its callback gets the deleted page, or
                    // null, in which case only a toast is shown, with no refresh, history entry or
                    // listener call.
                    if (mContent is RemoteContentCenter) {
                        (mContent as RemoteContentCenter).removePageAsync(position) { pDelPage: SlidePage? ->
                            if (pDelPage == null) {
                                ToastUtils.showToastRes(
                                    getContext(),
                                    R.string.ml_remote_lock_fail
                                )
                            } else {
                                notifyDataSetChanged()
                                // The action records the manager, previous current page, deleted
                                // page, its position and whether it was current, and is handed to
                                // the command callback's executeCommand.
                                mContent!!.getCommandCallback()
                                    .executeCommand(
                                        RemovePageAction(
                                            mContent,
                                            oldCurPage,
                                            pDelPage,
                                            position,
                                            isCurrentPage
                                        )
                                    )
                                if (mOnPageListItemClickedListener != null) {
                                    mOnPageListItemClickedListener!!
                                        .onPageDelete(
                                            isCurrentPage
                                        )
                                }
                            }
                        }
                    } else {
                        // The local path removes at once and then follows the same order as the
                        // remote success path: refresh rows, record the action, notify the
                        // listener.
                        val delPage = mContent!!.removePage(position)
                        notifyDataSetChanged()
                        mContent!!.getCommandCallback()
                            .executeCommand(
                                RemovePageAction(
                                    mContent,
                                    oldCurPage,
                                    delPage,
                                    position,
                                    isCurrentPage
                                )
                            )
                        if (mOnPageListItemClickedListener != null) {
                            mOnPageListItemClickedListener!!
                                .onPageDelete(isCurrentPage)
                        }
                    }
                }
            })
            return convertView
        }
    }

    /**
     * Caches one row's child views so recycled rows skip the lookups by id.
     */
    private class ViewHolder {
        internal var pageItemLayout: RelativeLayout? = null
        internal var pageItemEdgeLayout: LinearLayout? = null
        internal var pageNumTextView: TextView? = null
        internal var deleteImageView: ImageView? = null
        internal var thumbnailView: ImageView? = null

        /**
         * Replaces this row's thumbnail with the given bitmap.
         */
        fun onTaskFinish(result: Bitmap) {
            thumbnailView!!.setImageBitmap(result)
        }
    }

    /**
     * onPageDelete follows a completed deletion and reports whether the removed page was current;
     * onPageJump follows a tap that moved to a different page.
     */
    interface OnPageListItemClickedListener {
        fun onPageDelete(isCurrentPage: Boolean)

        fun onPageJump()
    }

    companion object {
        /**
         * Log tag for DSActionLogger entries written by this toolbar.
         */
        private const val TAG = "PageListToolbar"
    }
}

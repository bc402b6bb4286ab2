/*
 * Lays out a meeting's video items as one large view for the first item of mDataSource, with a
 * horizontal, paged strip below it for the remaining items, or a waiting message when there are no
 * items. Data-source callbacks from the base class either rebuild the whole layout or patch
 * mBottomListDataSource. changeSource then cuts the current page out of that list into mSource and
 * diffs the old page against the new one into BottomVideoListAdapter. Pages change through the
 * left and right buttons, onPageControl, D-pad keys at the ends of the strip, or a 30-second auto
 * loop. A focus border on the strip is hidden by autoHideFocus after five seconds, and the
 * activeRect tag records that state for dispatchKeyEvent to read. initListAdapter must run before
 * any paging or focus handling, because the adapter is lateinit.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.speaker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.LayoutType
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.display.DisplayMode
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.ui.meeting.utils.RoleUtils
import com.evrebex.captain.fenranor.ui.meeting.video.layout.AbsViewModeLayout
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemPresenter
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemView
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemViewSize
import com.evrebex.captain.fenranor.ui.widgets.AutoFocusRecyclerView
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.ScreenUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SpeakerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsViewModeLayout(context, attrs, defStyleAttr) {

    /**
     * Subscription of the 30-second paging interval; it is non-null while the loop runs, so
     * startAutoLoop does not start a second one.
     */
    private var mAutoLoopVideoDisposable: Disposable? = null
    /**
     * Pending 500 ms retry from updateBottomListLayout, disposed once the strip width has been
     * applied.
     */
    private var mUpdateDisposable: Disposable? = null
    /**
     * Pending 100 ms focus restore started on attach; disposed on detach and before each new
     * restore.
     */
    private var recoverVideoItemFocusDisposable: Disposable? = null
    /**
     * Five-second timer that hides the focus border; replaced on every autoHideFocus call and
     * disposed on detach.
     */
    private var mAutoHideDisposable: Disposable? = null

    /**
     * BigVideo's view
     */
    private lateinit var mBigVideoItemView: VideoItemView
    /**
     * Item shown in the big view, taken from mDataSource[0]; updateBigItemView and
     * onBigViewChangeCallUser overwrite its fields in place instead of replacing it.
     */
    private var mBigVideoItem: VideoItem? = null
    private lateinit var mVideoBottomListView: AutoFocusRecyclerView
    /**
     * Spacing in pixels added to each 212dp bottom item when sizing the strip and placing the page
     * buttons.
     */
    private var mVideoItemInternal = 0

    /**
     * Bottom left button
     */
    private lateinit var mLeftImageButton: AppCompatImageView

    /**
     * Bottom right button
     */
    private lateinit var mRightImageButton: AppCompatImageView

    /**
     * Bottom video item border active bg
     */
    private var mVideoBorderRectActiveDrawable: Drawable? = null
    /**
     * Background put on an activeRect while its focus border is hidden.
     */
    private var mTransparentDrawable: Drawable? = null

    private var mIsOnlyShowCameraOpen = false
    private lateinit var mBottomVideoListAdapter: BottomVideoListAdapter

    /**
     * Bottom video list's size
     */
    private var mBottomListSize = 3

    /**
     * Bottom video list's data source
     */
    private var mBottomListDataSource: ArrayList<VideoItem> = ArrayList()

    /**
     * Position of the last focused bottom video item
     */
    private var lastFocusIndex = -1

    /**
     * Source changed on left, right button clicked
     */
    private var mSource: ArrayList<VideoItem> = ArrayList()

    /**
     * Current page index of video source
     */
    private var mCurrentPageIndex = 1

    init {
        initView()
    }

    /**
     * Builds the child views and listeners once from init; they are put into the layout later by
     * showSingleView, showMultiView, updateBottomListLayoutParams and showPageButton.
     */
    fun initView() {
        mTransparentDrawable =
            ContextCompat.getDrawable(context, com.evrebex.synevel.cyderia.R.drawable.transparent)
        mVideoBorderRectActiveDrawable =
            ContextCompat.getDrawable(context, R.drawable.shap_video_item_rect_active)
        isFocusable = false
        // The big view's activeRect starts transparent, so no focus border is drawn around the big
        // item.
        mBigVideoItemView =
            VideoItemView(context, VideoItemViewSize.BIG, LayoutType.SPEAKER).apply {
                findViewById<FrameLayout>(R.id.activeRect).background = mTransparentDrawable
            }

        mVideoBottomListView = AutoFocusRecyclerView(context).apply {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            // No off-screen item views are kept in the cache, so an item that leaves the page is
            // bound again when it returns.
            setItemViewCacheSize(0)
            // Returning true consumes every touch on the strip itself, so the RecyclerView's own
            // onTouchEvent never runs and the strip cannot be dragged; paging goes through the
            // buttons, keys and auto loop instead.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    ActionLogger.i(this@SpeakerLayout.tag(),"video bottom list view on touch down");
                }
                true
            }
            // The strip, the layout and the page buttons stay out of the focus order, so focus
            // lands only on item views and the buttons are driven through onPageControl.
            isFocusable = false
            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            layoutManager = linearLayoutManager
            addItemDecoration(BottomVideoItemDecoration())

        }

        mLeftImageButton = AppCompatImageView(context).apply {
            isFocusable = false
        }
        mRightImageButton = AppCompatImageView(context).apply {
            isFocusable = false
        }
        mVideoItemInternal = dimen(context, com.evrebex.captain.fenranor.R.dimen.dimen_32dp)
        // Double-click and fix-tip listeners are attached here and again after every rebuild of
        // the big view.
        setBigVideoOnTouch()
        mLeftImageButton.setOnClickListener {
            ActionLogger.i(tag(),"left button","before modify curPage:${mCurrentPageIndex}");
            previousPage()
        }
        mRightImageButton.setOnClickListener {
            ActionLogger.i(tag(),"right button","before modify curPage:${mCurrentPageIndex}");
            nextPage()
        }

        // On index -1 the border is re-shown through autoHideFocus and lastFocusIndex keeps its
        // old value; any other index is stored for recoverVideoItemFocus.
        mVideoBottomListView.setChildHadFocusCallback { index: Int, _: View? ->
            if(index == -1){
                autoHideFocus()
                AppLogger.verboseWithTag(
                    tag(),
                    "setChildHadFocusCallback >>>> index: $index"
                )

                return@setChildHadFocusCallback
            }
            if (lastFocusIndex != index) {
                AppLogger.verboseWithTag(tag(), "setChildHadFocusCallback lastFocusIndex: $index")
                lastFocusIndex = index
            }
        }
    }

    /**
     * Steps back one page, never below page 1, and rebuilds the visible page; on page 1 it still
     * re-runs changeSource with the same page.
     */
    private fun previousPage() {
        mCurrentPageIndex--
        AppLogger.verboseWithTag(tag(), "mCurrentPageIndex: $mCurrentPageIndex")
        if (mCurrentPageIndex < 1) {
            mCurrentPageIndex = 1
        }
        changeSource()
    }

    /**
     * Action 0 acts as the left button and 1 as the right; callOnClick runs the listener directly,
     * so range checks are left to previousPage and nextPage. Other values are ignored.
     */
    override fun onPageControl(action: Int) {
        when (action) {
            0 -> mLeftImageButton.callOnClick()
            1 -> mRightImageButton.callOnClick()
        }
    }

    /**
     * Advances only while items remain past the current page: with 3 slots and 7 items, page 1
     * checks 3 < 7 and page 2 checks 6 < 7, but page 3 checks 9 < 7 and stays.
     */
    private fun nextPage() {
        AppLogger.verboseWithTag(tag(), "mCurrentPageIndex: $mCurrentPageIndex")
        val rightRes = mCurrentPageIndex * mBottomListSize
        if (rightRes < mBottomListDataSource.size) {
            mCurrentPageIndex++
            changeSource()
        }
    }

    /**
     * Clamps the page into range and replaces mSource with that page's items. allPageNum is a
     * ceiling division: 7 items in 3 slots give (7 + 2) / 3 = 3 pages.
     */
    private fun changeSource() {
        val dataSize = mBottomListDataSource.size
        AppLogger.verboseWithTag(tag(), "mBottomListDataSource size: $dataSize")
        val allPageNum = (dataSize + mBottomListSize - 1) / mBottomListSize
        if (mCurrentPageIndex > allPageNum) {
            mCurrentPageIndex = allPageNum
        }
        AppLogger.verboseWithTag(
            tag(),
            "allPageNum: $allPageNum mCurrentPageIndex: $mCurrentPageIndex"
        )
        var subList: List<VideoItem>? = null
        // With fewer than two bottom items, neither the list nor the button enabled state is
        // touched here.
        if (dataSize > 1 && mCurrentPageIndex >= 1) {
            // Every item fits on one page, so paging resets to page 1 and the whole list is shown.
            if (dataSize <= mBottomListSize) {
                mCurrentPageIndex = 1
                subList = mBottomListDataSource
            } else if (mCurrentPageIndex < allPageNum) {
                // Middle pages take consecutive slices: page 2 of 7 items with 3 slots covers
                // indices 3 until 6.
                val startIndex = (mCurrentPageIndex - 1) * mBottomListSize
                subList = mBottomListDataSource.subList(
                    startIndex,
                    (mCurrentPageIndex - 1) * mBottomListSize + mBottomListSize
                )
            } else {
                // The last page is aligned to the end of the list: page 3 of 7 items shows indices
                // 4 until 7, repeating index 4 from page 2, so every slot is filled.
                subList = mBottomListDataSource.subList(
                    dataSize - mBottomListSize,
                    dataSize
                )
            }
            // The diff compares the previous page in mSource with the new slice, and mSource is
            // refilled only afterwards. subList is a view of mBottomListDataSource, so its
            // elements are copied into mSource.
            val diffResult = DiffUtil.calculateDiff(DiffCallBack(mSource, subList))
            diffResult.dispatchUpdatesTo(mBottomVideoListAdapter)
            mSource.clear()
            mSource.addAll(subList)
            // Left is enabled past page 1; right is enabled before the last page.
            mLeftImageButton.isEnabled = mCurrentPageIndex > 1
            mRightImageButton.isEnabled = mCurrentPageIndex < allPageNum
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Puts back the border and focus on the bottom item that last had focus.
        recoverVideoItemFocus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Timers and the auto loop are stopped so that they no longer change views after detach.
        recoverVideoItemFocusDisposable?.dispose()
        recoverVideoItemFocusDisposable = null

        mAutoHideDisposable?.dispose()
        mAutoHideDisposable = null
        stopAutoLoop()
    }

    /**
     * Starts paging every 30 seconds on the main thread, unless there are fewer than two pages or
     * the display mode is MAIN_SCREEN. Each tick recounts pages from the current list before
     * advancing.
     */
    override fun startAutoLoop() {
        val dataSize = mBottomListDataSource.size
        val allPageNum = (dataSize + mBottomListSize - 1) / mBottomListSize
        AppLogger.infoWithTag(
            tag(),
            "startAutoLoop mAllPageNum: $allPageNum mDisplayMode: ${mDelegate?.getDisplayMode()}"
        )
        if (allPageNum < 2 || mDelegate?.getDisplayMode() == DisplayMode.MAIN_SCREEN) {
            return
        }
        AppLogger.infoWithTag(
            tag(),
            "startAutoLoop mAutoPlayVideoDisposable: ${mAutoLoopVideoDisposable == null}"
        )
        if (mAutoLoopVideoDisposable == null) {
            mAutoLoopVideoDisposable = Observable.interval(30L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val source = mBottomListDataSource
                    val dataSize = source.size
                    val allPageNum = (dataSize + mBottomListSize - 1) / mBottomListSize
                    // Wraps around: with 3 pages, a tick on page 3 gives 4 > 3, so the next page
                    // is 1.
                    if (++mCurrentPageIndex > allPageNum) {
                        mCurrentPageIndex = 1
                    }
                    changeSource()
                }, {
                    AppLogger.debugWithTag(tag(), it.toString())
                })
        }
    }

    override fun stopAutoLoop() {
        AppLogger.infoWithTag(tag(), "stopAutoLoop")
        mAutoLoopVideoDisposable?.dispose()
        mAutoLoopVideoDisposable = null
    }

    override fun setBottomListSize(size: Int) {
        // Takes effect on the visible page only at the next changeSource or showMultiView.
        mBottomListSize = size
    }

    /**
     * The adapter is built over mSource and stored in a lateinit field assigned only here.
     * changeSource, the focus timers and the big view's double-click handler all use it, so this
     * must run before any of them.
     */
    override fun initListAdapter() {
        mBottomVideoListAdapter = BottomVideoListAdapter(
            context,
            LayoutType.SPEAKER,
            mSource,
            mDelegate,
            this
        )
        mVideoBottomListView.adapter = mBottomVideoListAdapter
        // The single-click callback is registered with an empty body.
        mBottomVideoListAdapter.setOnSingleCallback {
        }
    }


    /**
     * Runs in this order: rebuild the views, set the page buttons, show the focus border, then the
     * fixed-window step. That step runs last, so its requestFocus on the big view comes after
     * autoHideFocus has requested focus on a bottom item.
     */
    override fun onDataSourceRefreshed() {
        AppLogger.infoWithTag(tag(), "onDataSourceRefreshed mDataSource size: ${mDataSource.size}")

        updateVideoLayout()
        updateButtonState()
        autoHideFocus()
        updateFixWindowFocus()
    }

    /**
     * The big view's activeRect can take focus only while the delegate reports a fixed item, and
     * in that case it takes focus at once.
     */
    private fun updateFixWindowFocus() {
        val isFixedWindow = mDelegate?.hasFixItem() == true
        AppLogger.infoWithTag(TAG, "isFixedWindow:$isFixedWindow")
        mBigVideoItemView.setFixWindow(isFixedWindow)
        mBigVideoItemView.findViewById<FrameLayout>(R.id.activeRect).isFocusable = isFixedWindow
        if (isFixedWindow) {
            mBigVideoItemView.findViewById<FrameLayout>(R.id.activeRect).requestFocus()
        }
    }

    private fun updateVideoLayout() {
        AppLogger.infoWithTag(tag(), "updateVideoLayout ${mDataSource.size}")
        // 0 items show the waiting text, 1 item shows only the big view, and 2 or more items add
        // the bottom strip.
        when (mDataSource.size) {
            0 -> showWaitingView()
            1 -> showSingleView()
            else -> showMultiView()
        }
    }

    /**
     * A bottom index is the data-source index minus one, because mDataSource[0] is the big item:
     * start 4 with count 2 puts mDataSource[4] and [5] at bottom indices 3 and 4.
     */
    override fun onDataSourceInserted(start: Int, count: Int) {
        AppLogger.infoWithTag(
            tag(),
            "onDataSourceInserted start: $start, count: $count, mDataSource size: ${mDataSource.size}"
        )
        if (isInsertUpdate()) {
            for (i in start until (start + count)) {
                mBottomListDataSource.add(
                    i - 1, mDataSource[i]
                )
            }
            // Recomputes the visible page so that new items appear where their page range covers
            // them.
            changeSource()
            // Update bottom list
            updateBottomListLayout()
        } else {
            // Update entire video layout, contains bottom list
            updateVideoLayout()
        }
        updateButtonState()
        autoHideFocus()
    }

    /**
     * While mDataSource holds more than two items, it removes bottom items at indices start - 1
     * until start + count - 1; for example, start 3 with count 2 removes bottom indices 2 and 3.
     * Otherwise the whole layout is rebuilt. If no bottom item falls in that range, it returns
     * before the button and focus updates.
     */
    override fun onDataSourceRemoved(start: Int, count: Int) {
        AppLogger.verboseWithTag(
            tag(),
            "onDataSourceRemoved start: $start, count: $count, mBottomListDataSource size: ${mBottomListDataSource.size}, mDataSource size: ${mDataSource.size}"
        )
        if (mDataSource.size > 2) {
            val removeDatas = mBottomListDataSource.filterIndexed { index, videoItem ->
                index >= start - 1 && index < start + count - 1
            }
            if (removeDatas.isEmpty()) {
                return
            }
            // removeAll works by equality, so any item in the list equal to a removed one is
            // dropped as well.
            mBottomListDataSource.removeAll(removeDatas.toSet())
            val dataSource = mDataSource.filter {
                it.callState == -1
            }
            // The big view is refilled from the delegate's active item only when exactly one item
            // in mDataSource has callState -1 and either the first removed item shares the big
            // item's toId or the big item itself has callState -1.
            if (dataSource.size == 1 && (removeDatas[0].toId == mBigVideoItem?.toId || mBigVideoItem?.callState == -1)) {
                AppLogger.verboseWithTag(tag(), " data removed and bigView need update")
                val activeVideoItem = mDelegate?.createActiveVideoItem()
                if (activeVideoItem != null) {
                    updateBigItemView(activeVideoItem)
                }
            }
            changeSource()
        } else {
            updateVideoLayout()
        }
        updateButtonState()
        autoHideFocus()
    }

    private fun isInsertUpdate(): Boolean {
        AppLogger.infoWithTag(
            tag(),
            "isInsertUpdate bottom source size: ${mBottomListDataSource.size}, data source size: ${mDataSource.size}"
        )
        // An incremental insert needs at least two bottom items and more than three items in
        // total; smaller cases go through updateVideoLayout, which can switch between the single
        // and multi views.
        return mBottomListDataSource.size >= 2 && mDataSource.size > 3
    }

    /**
     * Update the big view with the given item's info
     */
    private fun updateBigItemView(item: VideoItem) {
        // Copies the given item's fields into the existing big item, with callId taken from
        // item.id, and then repaints the state, name, host and main-venue tags, and avatar.
        mBigVideoItem?.apply {
            callState = item.callState
            callId = item.id
            name = item.name
            avatar = item.avatar
            toId = item.toId
            role = item.role
        }
        // The !! means mBigVideoItem must already be set when this runs.
        mBigVideoItemView.setCallState(mBigVideoItem?.callState!!)
        mBigVideoItemView.setUsername(mBigVideoItem?.name ?: "")
        mBigVideoItemView.showHostTag(RoleUtils.isHost(mBigVideoItem?.role?.type))
        mBigVideoItemView.showMainVenueTag(item.isMainVenue)
        mBigVideoItemView.setUserAvatar(mBigVideoItem?.avatar ?: "", "board")
    }

    /**
     * For one item, the bottom list is emptied and mDataSource[0] becomes the big item. Its
     * presenter is built from the delegate's display, meeting, contacts and media settings, and is
     * skipped when there is no delegate. The big view then fills the layout and every other child
     * is removed.
     */
    private fun showSingleView() {
        mBottomListDataSource.clear()
        mBigVideoItem = mDataSource[0]?.apply {
            isBigItem = true
        }
        mDelegate?.let {
            mBigVideoItemView.setPresenter(
                VideoItemPresenter(
                    context.applicationContext,
                    mDataSource[0],
                    LayoutType.SPEAKER,
                    it.getDisplayMode(),
                    it.displayInfo,
                    it.meetingInfo,
                    it.contactsInfo,
                    it.meetingConfig,
                    it.mediaConfig,
                    it.mediaEngine,
                    this
                )
            )
        }
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addViewToLayout(mBigVideoItemView, layoutParams)
        removeOtherViews(mBigVideoItemView)
        setBigVideoOnTouch()
    }

    /**
     * For two or more items, the first becomes the big item and the rest form the bottom list,
     * which is shown from page 1.
     */
    private fun showMultiView() {
        val dataSize = mDataSource.size
        AppLogger.verboseWithTag(tag(), "showMultiView  SpeakerView dataSize: $dataSize")

        // Show the speaker view layout
        mBottomListDataSource.clear()

        mBigVideoItem = mDataSource[0]?.apply { isBigItem = true }

        // Refresh the list of participants at the bottom
        for (pos in 1 until dataSize) {
            // Clears the flag, because an item in the bottom list may have been the big item
            // before this rebuild.
            mDataSource[pos].isBigItem = false
            mBottomListDataSource.add(mDataSource[pos])
        }

        mBigVideoItem?.apply {
            val bigLayoutparams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            isBigItem = true

            // Show the active item in the big view
            mDelegate?.let {
                mBigVideoItemView.setPresenter(
                    VideoItemPresenter(
                        context.applicationContext,
                        this,
                        LayoutType.SPEAKER,
                        it.getDisplayMode(),
                        it.displayInfo,
                        it.meetingInfo,
                        it.contactsInfo,
                        it.meetingConfig,
                        it.mediaConfig,
                        it.mediaEngine,
                        this@SpeakerLayout
                    )
                )
            }

            AppLogger.infoWithTag(tag(), "add big item view")
            this@SpeakerLayout.addViewToLayout(mBigVideoItemView, bigLayoutparams)
        }
        // Sizes and places the strip for the new item count before its contents are replaced.
        updateBottomListLayoutParams()
        mCurrentPageIndex = 1

        val temSize = mBottomListDataSource.size
        // The first page holds min(items, slots): 5 bottom items with 3 slots show the first 3,
        // and 2 items show both.
        val selectedSize = if (temSize < mBottomListSize) {
            mBottomListDataSource.size
        } else {
            mBottomListSize
        }

        val s: List<VideoItem> = mBottomListDataSource.subList(0, selectedSize)

        mSource.clear()
        mSource.addAll(s)

        // mSource was replaced as a whole, so the adapter is told that the entire data set changed
        // instead of being given a diff.
        mVideoBottomListView.adapter?.notifyDataSetChanged()
        setBigVideoOnTouch()
    }

    /**
     * A single bottom item gets a small fixed box at the bottom right, inset 115dp from the right
     * edge. Otherwise the strip is (212dp + spacing) wide per visible item and centered 26dp above
     * the bottom; 5 items with 3 slots give 3 × (212dp + spacing).
     */
    private fun updateBottomListLayoutParams() {
        // Show bottom list
        if (mBottomListDataSource.size == 1) {
            val bottomListLayoutParams = LayoutParams(
                resources.getDimension(R.dimen.dimen_100dp_px).toInt(),
                resources.getDimension(R.dimen.dimen_64dp).toInt()
            )
            bottomListLayoutParams.addRule(ALIGN_PARENT_RIGHT)
            bottomListLayoutParams.addRule(ALIGN_PARENT_BOTTOM)
            bottomListLayoutParams.setMargins(
                0, 0,
                resources.getDimension(R.dimen.dimen_115dp_px).toInt(), 0
            )
            addViewToLayout(mVideoBottomListView, bottomListLayoutParams)
        } else {
            val bottomListWidth =
                (resources.getDimension(R.dimen.dimen_212dp) + mVideoItemInternal) * Math.min(
                    mBottomListDataSource.size, mBottomListSize
                )
            val bottomListLayoutParams = LayoutParams(
                bottomListWidth.toInt(),
                resources.getDimension(R.dimen.dimen_204dp).toInt()
            )
            bottomListLayoutParams.addRule(CENTER_HORIZONTAL)
            bottomListLayoutParams.addRule(ALIGN_PARENT_BOTTOM)
            bottomListLayoutParams.setMargins(
                0, 0, 0,
                resources.getDimension(R.dimen.dimen_26dp).toInt()
            )
            addViewToLayout(mVideoBottomListView, bottomListLayoutParams)
        }
    }

    private fun showWaitingView() {
        mBottomListDataSource.clear()
        // Every child, including the big view and the strip, is removed before the centered
        // waiting text is added.
        removeAllViews()
        val txtWaitingView =
            LayoutInflater.from(context).inflate(R.layout.include_view_dark_txt_waiting, null)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        addViewToLayout(txtWaitingView, layoutParams)
    }


    /**
     * Recomputes the strip width after an insert. If the strip has no layout params yet, it
     * retries once after 500 ms on the main thread, and if they are still missing at that point
     * nothing changes.
     */
    private fun updateBottomListLayout() {
        val bottomListWidth = (resources.getDimension(R.dimen.dimen_212dp) + mVideoItemInternal) *
                Math.min(mBottomListDataSource.size, mBottomListSize)
        val layoutParams = mVideoBottomListView.layoutParams
        if (layoutParams == null) {
            mUpdateDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    updateBottomLayoutInternal(
                        mVideoBottomListView.layoutParams,
                        bottomListWidth
                    )
                }, {
                    AppLogger.debugWithTag(tag(), it.toString())
                })

        } else {
            updateBottomLayoutInternal(layoutParams, bottomListWidth)
        }
    }

    private fun updateBottomLayoutInternal(
        layoutParams: ViewGroup.LayoutParams?,
        bottomListWidth: Float
    ) {
        // The width is applied only when params exist, and the pending retry is then cleared.
        if (layoutParams != null) {
            layoutParams.width = bottomListWidth.toInt()
            mVideoBottomListView.layoutParams = layoutParams
            mUpdateDisposable?.dispose()
            mUpdateDisposable = null
        }
    }

    /**
     * Rewrites the big item from the call record, sets its role type to 3 when it has a role, and
     * repaints the view. It does nothing when there is no big item, and the main-venue tag is left
     * as it was.
     */
    override fun onBigViewChangeCallUser(callUser: CallRecord) {
        if (mBigVideoItem == null) return
        mBigVideoItem?.apply {
            callState = callUser.state.state
            callId = callUser.id
            name = callUser.toUserName ?: ""
            avatar = callUser.toUserAvatar
            toId = callUser.toId
            role?.type = 3
        }
        mBigVideoItemView.setCallState(mBigVideoItem?.callState!!)
        mBigVideoItemView.setUsername(mBigVideoItem?.name ?: "")
        mBigVideoItemView.showHostTag(RoleUtils.isHost(mBigVideoItem?.role?.type))
        mBigVideoItemView.setUserAvatar(callUser.toUserAvatar, "board")

    }

    /**
     * A double-click passes the big item to the delegate's fixed-window update and turns off the
     * adapter's default focus and activeRect focusability; fix-tip events are forwarded to the
     * delegate as a toast.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setBigVideoOnTouch() {
        mBigVideoItemView.setOnDoubleClickListener {
            mDelegate?.onFixedWindowUpdate(mBigVideoItem)
            mBottomVideoListAdapter.isShowDefaultFocus = false
            mBottomVideoListAdapter.isActiveRectFocusable = false
        }
        mBigVideoItemView.setOnShowFixTipListener {
            mDelegate?.onShowFixToast(it)
        }
    }

    /**
     * Restore the focus of the last focused bottom video item
     */
    @SuppressLint("CheckResult")
    private fun recoverVideoItemFocus() {
        // Cancels any pending restore first, so only the latest attach takes effect.
        recoverVideoItemFocusDisposable?.dispose()

        AppLogger.verboseWithTag(tag(), "recoverVideoItemFocus lastFocusIndex: $lastFocusIndex")
        // After 100 ms on the main thread, looks for the child whose tag Pair has first ==
        // lastFocusIndex and gives that child's activeRect the border and focusability.
        recoverVideoItemFocusDisposable =
            Single.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // With no remembered item (-1) or the first one, activeRect focusability is
                    // turned on before the search.
                    if (lastFocusIndex <= 0) {
                        mBottomVideoListAdapter.isActiveRectFocusable = true
                    }
                    val childCount = mVideoBottomListView.childCount
                    for (index in 0 until childCount) {
                        // Each child must be a VideoItemView whose tag is a Pair<Int, String> for
                        // this cast to succeed.
                        val tagPair = (mVideoBottomListView.getChildAt(index) as? VideoItemView)?.tag as Pair<Int, String>
                        if (tagPair.first == lastFocusIndex) {
                            AppLogger.verboseWithTag(
                                tag(),
                                "recoverVideoItemFocus childCount needToRestoreFocus >>>> index: $lastFocusIndex"
                            )
                            val focusedView = findFocusViewByPosition(lastFocusIndex)
                            focusedView?.background = mVideoBorderRectActiveDrawable
                            focusedView?.isFocusable = true
                            // Focus is requested only while the delegate reports no window
                            // showing; the border is shown either way.
                            if (mDelegate?.hasWindowShow() != true) {
                                focusedView?.requestFocus()
                                mBottomVideoListAdapter.isShowDefaultFocus = true
                            }
                            mBottomVideoListAdapter.isActiveRectFocusable = true
                            autoHideFocus()
                            recoverVideoItemFocusDisposable?.dispose()
                            return@subscribe
                        }
                    }
                }, {
                    AppLogger.debugWithTag(tag(), it.toString())
                })
    }

    /**
     * Handles key-down presses while the focused item's operation button is not focused: it
     * re-shows the border, records the focused position, pages at the ends of the strip, and
     * consumes DPAD_CENTER if the border had been hidden, so that press only reveals the border.
     * Every other event goes to super.
     */
    @Suppress("SameParameterValue")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val child = mVideoBottomListView.focusedChild as? VideoItemView
        val activeRect = child?.findViewById<FrameLayout>(R.id.activeRect)
        val videoOperationButton = child?.findViewById<TextView>(R.id.videoOperationButton)
        val videoOperationButtonFocused = videoOperationButton?.isFocused ?: false
        ActionLogger.i(
            tag(),
            "dispatch key event",
            "keyCode:${event.keyCode}",
            "videoOperationButtonFocused:$videoOperationButtonFocused",
            "focused：${child}"
        )
        if (!videoOperationButtonFocused && event.action == KeyEvent.ACTION_DOWN) {
            var needToRestoreFocus = false
            // Read before autoHideFocus sets the tag to 1, so it reflects whether the border was
            // visible before this key.
            val lastTag = activeRect?.tag
            autoHideFocus()
            child?.let {
                val position = mVideoBottomListView.getChildLayoutPosition(child)
                lastFocusIndex = position
                // Overall bottom index: page 2 with 3 slots and position 1 gives (2 - 1) * 3 + 1 =
                // 4.
                val index = (mCurrentPageIndex - 1) * mBottomListSize + position
                AppLogger.verboseWithTag(
                    tag(),
                    "mCurrentPageIndex: $mCurrentPageIndex position: $position currentIndex: $index"
                )

                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Left on the first slot goes back a page, unless the item is already the
                        // first of all bottom items.
                        if(position == 0 && index > 0){
                            previousPage()
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // While more pages exist, the tool menu bar is hidden before moving right.
                        if (mRightImageButton.isEnabled) {
                            mDelegate?.setToolMenuBarHide()
                        }
                        // Right on the third slot pages forward while the index is in range: page
                        // 2, position 2 gives index 5, and 5 < 7 items moves to page 3.
                        if (position == 2 && index < mBottomListDataSource.size) {
                            nextPage()
                        }
                    }
                }
            }

            val totalNum = mVideoBottomListView.adapter!!.itemCount

            AppLogger.verboseWithTag(
                tag(),
                "dispatchKeyEvent: keyCode: ${event.keyCode} totalNum:$totalNum lastTag: $lastTag"
            )

            // Tag 1 means the border was visible, so the key passes on; tag 0 means it had been
            // hidden, so a center press is consumed; any other tag passes on.
            if (activeRect != null && (lastTag == 1)) {
                needToRestoreFocus = false
            } else if (activeRect != null && (lastTag == 0)) {
                needToRestoreFocus = true
            }

            if (needToRestoreFocus && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }


    /**
     * Display the layout focus for 5 seconds and will disappear if there is no operation within those 5 seconds
     */
    private fun autoHideFocus() {
        // Cancels the previous hide timer, so each call restarts the five-second window.
        mAutoHideDisposable?.dispose()
        // Show the focus rect on the focused bottom video item
        val speakerView = findFocusViewBySpeakerView()
        speakerView?.apply {
            background = mVideoBorderRectActiveDrawable
            isFocusable = true
            // While a delegate window is showing, the border is drawn but focus is not requested
            // and the tag is left unchanged.
            if (mDelegate?.hasWindowShow() != true) {
                tag = 1
                requestFocus()
            }
        }
        mAutoHideDisposable =
            Single.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // After five seconds, the adapter's default focus follows whether a window is
                    // showing, and the border on whatever strip child is focused by then is hidden
                    // with tag 0.
                    mBottomVideoListAdapter.isShowDefaultFocus =
                        if (mDelegate?.hasWindowShow() != true) {
                            true
                        } else {
                            false
                        }
                    val view = findFocusViewBySpeakerView()
                    view?.apply {
                        background = mTransparentDrawable
                        tag = 0
                    }
                    mAutoHideDisposable?.dispose()
                }, {
                    AppLogger.debugWithTag(tag(), it.toString())
                })
    }

    /**
     * While the strip is attached, every direction except right is searched only among the strip's
     * descendants, so left, up and down cannot move focus out of it; right uses the normal search.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        AppLogger.infoWithTag(
            tag(),
            "focusSearch videoBottomList parent is " + mVideoBottomListView.parent + " direction is " + direction
        )
        return if (mVideoBottomListView.parent == null || direction == View.FOCUS_RIGHT) {
            super.focusSearch(focused, direction)
        } else {
            FocusFinder.getInstance().findNextFocus(mVideoBottomListView, focused, direction)
        }
    }

    /**
     * @return the id which in the big view(tag)
     */
    override fun getBigViewToId(): String {
        // Returns an empty string when there is no big item.
        return mBigVideoItem?.toId ?: ""
    }

    /**
     * Returns the activeRect of the item at that layout position, or null when no view is laid out
     * there.
     */
    private fun findFocusViewByPosition(position: Int): View? {
        return mVideoBottomListView.layoutManager?.findViewByPosition(position)
            ?.findViewById(R.id.activeRect)
    }

    /**
     * Returns the activeRect of the strip's focused child, or null when nothing in the strip has
     * focus.
     */
    private fun findFocusViewBySpeakerView(): View? {
        return mVideoBottomListView.focusedChild?.findViewById(R.id.activeRect)
    }

    /**
     * When there are more bottom items than slots, both buttons are shown and auto paging starts;
     * otherwise both are hidden and it stops. The loop is touched only when mIsAutoLoopVideo is
     * set.
     */
    private fun updateButtonState() {
        updatePageButtonEnableState()
        if (mBottomListDataSource.size > mBottomListSize) {
            // 说明需要显示翻页按钮
            showPageButton(true)
            showPageButton(false)
            if (mIsAutoLoopVideo) {
                startAutoLoop()
            }
        } else {
            mLeftImageButton.visibility = View.GONE
            mRightImageButton.visibility = View.GONE
            if (mIsAutoLoopVideo) {
                stopAutoLoop()
            }
        }
    }

    /**
     * Page 1 with 3 slots and 4 items: left is disabled (1 > 1 is false) and right is enabled (4 >
     * 3).
     */
    private fun updatePageButtonEnableState() {
        val leftRes = mCurrentPageIndex
        val rightRes = mCurrentPageIndex * mBottomListSize
        mLeftImageButton.isEnabled = leftRes > 1
        mRightImageButton.isEnabled = mBottomListDataSource.size > rightRes
    }


    /**
     * Each button is a 48dp square, 72dp above the bottom, inset from its own screen edge by half
     * the space left beside a full strip, minus 35dp.
     */
    private fun showPageButton(isLeft: Boolean) {
        val pageButton = if (isLeft) {
            mLeftImageButton
        } else {
            mRightImageButton
        }
        pageButton.setImageResource(if (isLeft) R.drawable.btn_pick_prev_bg else R.drawable.btn_pick_next_bg)
        val mButtonWidth = dimen(context, R.dimen.dimen_48dp)
        val layoutParamsLeft = LayoutParams(mButtonWidth, mButtonWidth)

        val bottomListWidth = (resources.getDimension(R.dimen.dimen_212dp) + mVideoItemInternal) *
                mBottomListSize
        // Uses every slot, not the current count: a 1920 px screen, a 1200 px strip and 35dp = 70
        // px give (1920 - 1200) / 2 - 70 = 290 px.
        val leftToLeft =
            (ScreenUtil.getRecentScreenWidth(context) - bottomListWidth) / 2 - dimen(
                context,
                R.dimen.dimen_35dp
            )
        layoutParamsLeft.addRule(ALIGN_PARENT_BOTTOM)
        layoutParamsLeft.setMargins(
            leftToLeft.toInt(),
            0,
            0,
            dimen(context, R.dimen.dimen_72dp)
        )

        val layoutParamsRight = LayoutParams(mButtonWidth, mButtonWidth)
        layoutParamsRight.addRule(ALIGN_PARENT_BOTTOM)
        layoutParamsRight.addRule(ALIGN_PARENT_RIGHT)
        layoutParamsRight.setMargins(
            0,
            0, leftToLeft.toInt(),
            dimen(context, R.dimen.dimen_72dp)
        )

        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(ALIGN_PARENT_RIGHT)
        // A button is added only once, so later calls change only its image and visibility and
        // keep the params from the first add.
        if (!isViewAlreadyAdded(pageButton)) {
            addView(pageButton, if (isLeft) layoutParamsLeft else layoutParamsRight)
        }
        pageButton.visibility = View.VISIBLE
    }

    private fun tag(): String {
        // The log tag includes the display mode, which is printed as null when there is no
        // delegate.
        return "[$TAG]:[${mDelegate?.getDisplayMode()}]"
    }

    companion object {
        private const val TAG = "SpeakerLayout"
    }
}

/*
 * Splits the full video list (mDataSource) into pages of 4, 9 or 16 items and shows one page at a
 * time in a RecyclerView, using a D-pad focus border and a page controller. Every data callback
 * runs the same steps. updatePageController recomputes the page count and controller state.
 * updateCurrentPageSource then slices out the current page, pads it if needed and pushes it into
 * the shared mGalleryDataSource list via DiffUtil. Page turns can come from the controller
 * buttons, onPageControl, a 30-second auto loop or a D-pad press on a grid edge, and all of them
 * end in updatePageInfo followed by updateCurrentPageSource. initListAdapter must run before any
 * data callback, because the lateinit adapter is used on every refresh. The focus-hide timer, the
 * page-focus timer and the loop timer are Disposables released in onDetachedFromWindow.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.gallery

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.LayoutType
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.display.DisplayMode
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.ui.meeting.video.layout.AbsViewModeLayout
import com.evrebex.captain.fenranor.ui.meeting.video.layout.PageControllerView
import com.evrebex.captain.fenranor.ui.meeting.video.layout.VideoItemView
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_meeting_video_in_meeting_gallery_view.view.*
import java.util.concurrent.TimeUnit

/**
 * 画廊布局
 * 宫格/全部
 */
class GalleryLayout : AbsViewModeLayout {

    // 画廊列表适配器
    private lateinit var mGalleryVideoListAdapter: GalleryVideoListAdapter

    private var mIsOnlyShowCameraOpen = false

    // 自动隐藏焦点的 Disposable
    private var mAutoHideFocusDisposable: Disposable? = null

    // 自动轮播控制器
    private var mAutoPlayVideoDisposable: Disposable? = null

    // 透明背景
    private var mTransparentDrawable: Drawable? = null

    // 显示的边框
    private var mVideoBorderRectActiveDrawable: Drawable? = null

    // 页面大小分为 16、9、4
    private var mPageSize = 4

    // 当前页画廊布局的数据源
    private var mGalleryDataSource = ArrayList<VideoItem>()

    // 当前所在的页数
    private var mCurrentPageIndex = 1

    // 总页数
    private var mAllPageNum = 1

    /**
     * Pending 50 ms timer from showNextPageFocusView. Each new call disposes and replaces it, so
     * only the most recent focus target is applied, and it is also disposed on detach.
     */
    private var delayChangeItemFocusDisposable: Disposable? = null

    // 判断返回的焦点选中的是否是同一个
    private var lastFocusIndex: Int = -1

    /**
     * Every constructor chains here, so initView runs exactly once per instance. Inflation does
     * not depend on mPageSize, so the size constructor can safely assign it after delegation.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // 初始化宫格布局
        initView()
    }

    /**
     * The edge-focus logic treats 16 as a 4x4 grid and 9 as a 3x3 grid. Any other value, including
     * the default 4, is handled as a 2x2 grid, so other sizes would page correctly but map D-pad
     * edges wrongly.
     */
    constructor(context: Context, size: Int) : this(context, null) {
        mPageSize = size
    }

    /**
     * The XML constructor passes defStyleAttr 0 and keeps the default page size of 4.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * 初始化 View
     */
    fun initView() {
        AppLogger.infoWithTag(tag(), "init gallery layout")
        // Inflating with this as root attaches the layout to this view. The synthetic references
        // galleryRecyclerView, pageControllerView and waitingTextView resolve only after this
        // call, so both init helpers must follow it.
        LayoutInflater.from(context).inflate(R.layout.fragment_meeting_video_in_meeting_gallery_view, this)
        initGalleryRecyclerView()
        initPageControllerView()
        // These two drawables are swapped onto the focused cell's border frame: the active one
        // when a key is pressed or a page focus is shown, the transparent one when the 5-second
        // hide timer fires.
        mTransparentDrawable = ContextCompat.getDrawable(context, com.evrebex.synevel.cyderia.R.drawable.transparent)
        mVideoBorderRectActiveDrawable = ContextCompat.getDrawable(context, R.drawable.video_border_rect_active)
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initGalleryRecyclerView() {
        galleryRecyclerView.setHorizontalScrollBarEnabled(false)
        galleryRecyclerView.setVerticalFadingEdgeEnabled(false)
        // 设置自定义布局管理器作为 RecyclerView 的布局管理器
        galleryRecyclerView.layoutManager = GalleryLayoutManager(context)

        // Returning true for every event consumes all touches on the RecyclerView, so its own
        // touch handling never runs. Navigation here is driven by keys and the page controller,
        // and a touch down is only logged.
        galleryRecyclerView.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    ActionLogger.i(tag(), "gallery recyclerView on touch down")
                }
            }
            return@setOnTouchListener true
        }
        // Records the position of the child that received focus, ignoring -1 and repeats of the
        // same position. dispatchKeyEvent also overwrites lastFocusIndex on each key down.
        galleryRecyclerView.setChildHadFocusCallback { position, _ ->
            if (lastFocusIndex != position && position != -1) {
                AppLogger.verboseWithTag(tag(), "setChildHadFocusCallback lastFocusIndex: $position")
                lastFocusIndex = position
            }
        }
        // The RecyclerView itself does not take focus, so D-pad focus lands on the item views
        // inside it.
        galleryRecyclerView.setFocusable(false)
    }

    /**
     * Shared by the on-screen controller buttons and by the onPrePressed/onNextPressed helpers, so
     * button presses and D-pad edge presses follow the same page-turn path.
     */
    private val mOnPageControllerListener = object : PageControllerView.OnPageControllerListener {
        override fun onPrePressed() {
            turnPrePage()
        }

        override fun onNextPressed() {
            turnNextPage()
        }
    }

    /**
     * 初始化翻页控制器
     */
    private fun initPageControllerView() {
        AppLogger.infoWithTag(tag(), "initPageControllerView")
        // The listener is registered once at init, and the controller view's visibility is toggled
        // later in updatePageController.
        pageControllerView.setOnPageControllerListener(mOnPageControllerListener)
    }

    /**
     * All three timers are disposed here so none of them fires after detach and touches views or
     * the adapter of a layout that is no longer shown.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppLogger.infoWithTag(tag(), "onDetachedFromWindow")
        mAutoHideFocusDisposable?.dispose()
        mAutoHideFocusDisposable = null
        delayChangeItemFocusDisposable?.dispose()
        delayChangeItemFocusDisposable = null
        stopAutoLoop()
    }

    /**
     * 开启布局的自动轮播
     */
    override fun startAutoLoop() {
        // Auto loop needs at least two pages and is refused in MAIN_SCREEN display mode. Calling
        // it again while a loop is running does nothing, because the existing Disposable is kept.
        AppLogger.infoWithTag(tag(), "startAutoLoop mAllPageNum: $mAllPageNum mDisplayMode: ${mDelegate?.getDisplayMode()}")
        if (mAllPageNum < 2) {
            return
        }
        // 主屏模式下不开启轮播
        if (mDelegate?.getDisplayMode() == DisplayMode.MAIN_SCREEN) {
            return
        }

        AppLogger.infoWithTag(tag(), "startAutoLoop mAutoPlayVideoDisposable: ${mAutoPlayVideoDisposable == null}")
        // The first tick comes 30 seconds after subscription. Unlike turnNextPage, the loop wraps:
        // with 3 pages, index 3 becomes 4, exceeds 3, and resets to 1.
        if (mAutoPlayVideoDisposable == null) {
            // 设置视频轮播为 30 秒换一页
            mAutoPlayVideoDisposable = Observable.interval(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // 翻到下一页，超过最后一页时回到第一页
                        if (++mCurrentPageIndex > mAllPageNum) {
                            // After the wrap, the controller and delegate are updated first and
                            // the grid is refilled second, in the same order the manual page turns
                            // use.
                            mCurrentPageIndex = 1
                        }
                        // update video wall
                        updatePageInfo()
                        updateCurrentPageSource()
                    },
                    { error ->
                        AppLogger.debugWithTag(tag(), error.toString())
                    }
                )
        }
    }

    /**
     * 停止自动轮播布局
     */
    override fun stopAutoLoop() {
        AppLogger.infoWithTag(tag(), "stopAutoLoop")
        mAutoPlayVideoDisposable?.dispose()
        mAutoPlayVideoDisposable = null
    }

    override fun onDataSourceRefreshed() {
        AppLogger.infoWithTag(tag(), "onDataSourceRefreshed size: ${mDataSource.size}")
        updatePageController()
        updateCurrentPageSource()
        // 没有数据的时候显示等待提示
        if (mDataSource.isEmpty()) {
            // The waiting hint is driven by the full list, not by the current page, so a padded
            // page never hides or shows it on its own.
            waitingTextView.visibility = View.VISIBLE
        } else {
            waitingTextView.visibility = View.GONE
        }
    }

    /**
     * start and count are only logged. The whole current page is re-sliced from mDataSource, so an
     * insert before the current page shifts every item on it.
     */
    override fun onDataSourceInserted(start: Int, count: Int) {
        AppLogger.infoWithTag(tag(), "onDataSourceInserted start: $start, count: $count, mDataSource size: ${mDataSource.size}")
        updatePageController()
        updateCurrentPageSource()
        if (mDataSource.isEmpty()) {
            waitingTextView.visibility = View.VISIBLE
        } else {
            waitingTextView.visibility = View.GONE
        }
    }

    /**
     * Same sequence as an insert. Page count must be recomputed first, because
     * getCurrentPageVideoSource clamps the index to it. For example, with 9 items and page size 4
     * on page 3, removal down to 5 items gives mAllPageNum 2, and the index is pulled back to 2.
     */
    override fun onDataSourceRemoved(start: Int, count: Int) {
        AppLogger.infoWithTag(tag(), "onDataSourceRemoved start: $start, count: $count, mDataSource size: ${mDataSource.size}")
        updatePageController()
        updateCurrentPageSource()
        if (mDataSource.isEmpty()) {
            waitingTextView.visibility = View.VISIBLE
        } else {
            waitingTextView.visibility = View.GONE
        }
    }

    /**
     * The adapter receives the mGalleryDataSource instance itself. updateCurrentPageSource later
     * mutates that list in place with clear and addAll instead of replacing it, which keeps the
     * adapter and this layout looking at the same items.
     */
    override fun initListAdapter() {
        AppLogger.infoWithTag(tag(), "initListAdapter")
        mGalleryVideoListAdapter = GalleryVideoListAdapter(
            context,
            LayoutType.GALLERY,
            mGalleryDataSource,
            mDelegate,
            this
        )
        // The adapter is set here, so any data callback that runs before this method would touch
        // an uninitialized lateinit adapter.
        galleryRecyclerView.adapter = mGalleryVideoListAdapter
        mGalleryVideoListAdapter.setOnSingleCallback { }
    }

    override fun onBigViewChangeCallUser(callRecord: CallRecord) {
    }

    override fun getBigViewToId(): String {
        return ""
    }

    /**
     * Returns the size of the page currently shown, including any empty filler items, not the size
     * of the full list.
     */
    override fun getDataSize(): Int {
        return mGalleryDataSource.size
    }

    /**
     * Action 0 turns back one page, 1 turns forward one page, and any other value is ignored.
     */
    override fun onPageControl(pageAction: Int) {
        when (pageAction) {
            0 -> {
                turnPrePage()
            }

            1 -> {
                turnNextPage()
            }

            else -> {
            }
        }
    }

    /**
     * 翻页事件
     * 向左翻页
     */
    private fun turnPrePage() {
        AppLogger.infoWithTag(tag(), "turnPrePage currentPageIndex: $mCurrentPageIndex")
        // 0 和 负数 对应不了任何数据
        if (--mCurrentPageIndex <= 0) {
            // Going back clamps at page 1 instead of wrapping. Pressing back on page 1 still
            // refreshes the controller and the grid with the same page.
            mCurrentPageIndex = 1
        }

        // update page wall
        updatePageInfo()
        updateCurrentPageSource()
    }

    /**
     * 翻页事件
     * 向右翻页
     */
    private fun turnNextPage() {
        AppLogger.infoWithTag(tag(), "turnNextPage currentPageIndex: $mCurrentPageIndex")
        // Going forward clamps at the last page, unlike the auto loop, which wraps to page 1.
        if ((++mCurrentPageIndex) > mAllPageNum) {
            mCurrentPageIndex = mAllPageNum
        }
        // update page wall
        updatePageInfo()
        updateCurrentPageSource()
    }

    /**
     * 刷新翻页控制器
     */
    private fun updatePageController() {
        // Recomputes the page count from the full list. It also decides controller visibility,
        // whether the auto loop runs, and the camera adjust state.
        val size = mDataSource.size
        AppLogger.infoWithTag(tag(), "updatePageController size: $size")
        // With no data, the page count drops to one, the controller is hidden and the auto loop
        // stops. The camera adjust state is left as it was.
        if (size <= 0) {
            mAllPageNum = 1
            pageControllerView.visibility = View.GONE
            stopAutoLoop()
            return
        }
        // Ceiling division: 10 items with page size 4 gives (10 + 3) / 4 = 3 pages, and exactly 8
        // items gives 11 / 4 = 2.
        mAllPageNum = (size + mPageSize - 1) / mPageSize
        // 只有大于一页才需要显示
        val isShow = size > mPageSize
        AppLogger.infoWithTag(tag(), "updatePageController isShow: $isShow size: $size mAllPageNum: $mAllPageNum")
        if (isShow) {
            pageControllerView.visibility = View.VISIBLE
            pageControllerView.bringToFront()
            updatePageInfo()
            // 开启轮播
            if (mIsAutoLoopVideo) {
                startAutoLoop()
            }
        } else {
            pageControllerView.visibility = View.GONE
            // The controller stays hidden here, so updatePageInfo is not called and the delegate
            // is told the page state directly.
            mDelegate?.pageChange(Pair(mCurrentPageIndex, mAllPageNum))
            // 关闭轮播
            if (mIsAutoLoopVideo) {
                stopAutoLoop()
            }
        }

        // Runs for every non-empty list, whether the list has one page or several.
        updateCameraAdjustState()
    }

    /**
     * 更新摄像头调节状态
     */
    private fun updateCameraAdjustState() {
        // 只有自己的视频数据源时恢复摄像头可调节状态
        if (mDataSource.size == 1 && mDataSource[0].isSelf) {
            // Camera adjustment is enabled only when the full list holds exactly one item and that
            // item is marked as self. Two items, or a single remote item, disable it.
            EventHelper.cameraEnabledAdjust()
        } else {
            EventHelper.cameraDisabledAdjust()
        }
    }

    /**
     * 更新页面信息
     */
    private fun updatePageInfo() {
        // Called after every change to mCurrentPageIndex, so the controller view and the delegate
        // always receive the same (page, total) pair.
        pageControllerView.update(mCurrentPageIndex, mAllPageNum)
        mDelegate?.pageChange(Pair(mCurrentPageIndex, mAllPageNum))
    }

    /**
     * 更新当前页面的数据源
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateCurrentPageSource(isAllRefresh: Boolean = false) {
        // The diff is computed between the items currently shown and the freshly sliced page. Its
        // notifications are dispatched, and then the shared list is refilled with the new page.
        val newGalleryDataSource = getCurrentPageVideoSource()
        AppLogger.infoWithTag(tag(), "updateCurrentPageSource current size: ${mGalleryDataSource.size} newGalleryDataSource size: ${newGalleryDataSource.size}")
        // 更新数据
        val diffResult1 = DiffUtil.calculateDiff(
            DiffCallBack(
                mGalleryDataSource,
                newGalleryDataSource
            )
        )
        // DiffCallBack decides item identity. The result is dispatched to the adapter before
        // mGalleryDataSource is cleared and refilled below.
        diffResult1.dispatchUpdatesTo(mGalleryVideoListAdapter)
        val oldSize = mGalleryDataSource.size
        val newSize = newGalleryDataSource.size
        // The list is cleared and refilled rather than reassigned, because the adapter holds this
        // same instance.
        mGalleryDataSource.clear()
        mGalleryDataSource.addAll(newGalleryDataSource)
        AppLogger.infoWithTag(tag(), "updateCurrentPageSource isAllRefresh: $isAllRefresh")
        // Passing true forces a full notifyDataSetChanged on top of the diff updates and skips the
        // grid-mode comparison.
        if (isAllRefresh) {
            mGalleryVideoListAdapter.notifyDataSetChanged()
            return
        }
        AppLogger.infoWithTag(tag(), "oldSize: $oldSize newSize: $newSize ")
        // 宫格模式变化时需要整体刷新
        if (getVideoSizeMode(oldSize) != getVideoSizeMode(newSize)) {
            // A full refresh runs only when the item count crosses a grid-mode boundary. Going
            // from 4 items (FOUR) to 5 (SIX) forces it, while going from 3 to 4 stays FOUR and
            // relies on the diff alone.
            mGalleryVideoListAdapter.notifyDataSetChanged()
        }
        AppLogger.infoWithTag(tag(), "updateCurrentPageSource mGalleryDataSource size: ${mGalleryDataSource.size}")
    }

    /**
     * 获取当前页面的视频数据源
     */
    private fun getCurrentPageVideoSource(): ArrayList<VideoItem> {
        AppLogger.infoWithTag(tag(), "getCurrentPageVideoSource before mCurrentPageIndex: $mCurrentPageIndex mAllPageNum: $mAllPageNum")
        // Clamps the page index down to the page count, which can shrink after removals.
        // mAllPageNum is at least 1, so the index never drops below 1 here.
        while (mCurrentPageIndex > mAllPageNum) {
            mCurrentPageIndex--
        }
        AppLogger.infoWithTag(tag(), "getCurrentPageVideoSource after mCurrentPageIndex: $mCurrentPageIndex mAllPageNum: $mAllPageNum")
        // si is the inclusive start and ei the exclusive end in mDataSource. For page 2 with page
        // size 9, si is 9 and ei is 18, and with 12 items only indices 9 to 11 are copied.
        var si = (mCurrentPageIndex - 1) * mPageSize
        val ei = si + mPageSize
        val totalSize = mDataSource.size
        AppLogger.infoWithTag(tag(), "getCurrentPageVideoSource startIndex: $si endIndex: $ei totalSize: $totalSize")
        val mGalleryDataSourceTemp = ArrayList<VideoItem>()
        // 数据可能突然变少为 0，需要注意 index 越界的问题
        while (si < ei && si < totalSize) {
            // The loop stops at totalSize as well as ei, so an empty or shrunken list yields a
            // short or empty page instead of an index error.
            mGalleryDataSourceTemp.add(mDataSource[si++])
        }
        // Only the last page of a multi-page list is padded. With 10 items, page size 4 and page
        // 3, the 2 real items get 2 empty ones, so the grid keeps the same cell count as on the
        // other pages.
        if (mAllPageNum > 1 &&
            mCurrentPageIndex == mAllPageNum &&
            mGalleryDataSourceTemp.size < mPageSize
        ) {
            // Filler items come from the delegate. If createEmptyVideoItem returns null, that slot
            // is skipped and the page stays shorter.
            var size = mGalleryDataSourceTemp.size
            while (size++ < mPageSize) {
                // 填补空位
                mDelegate?.createEmptyVideoItem()?.let { mGalleryDataSourceTemp.add(it) }
            }
        }
        return mGalleryDataSourceTemp
    }

    /**
     * Every ACTION_UP is consumed here and never reaches super. All navigation, paging and border
     * handling therefore happens on key down.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_UP) {
            // 这里处理抬起的动作
            return true
        }
        // Null when no child has focus or the focused child is not a VideoItemView. In that case
        // neither the border refresh nor the edge paging below gets a position to work with.
        val focused = galleryRecyclerView.focusedChild as? VideoItemView
        AppLogger.infoWithTag(tag(), "dispatchKeyEvent focused: $focused ")
        val activeRect = focused?.findViewById<FrameLayout>(R.id.gallery_item_active_rect)
        ActionLogger.i(
            tag(), "dispatch key event",
            event?.keyCode.toString(),
            "action: " + event?.action,
            "size = " + mDataSource.size,
            "tag: " + activeRect?.tag
        )
        when (event?.action) {
            KeyEvent.ACTION_DOWN -> {
                // With one item or none, keys skip the border and paging logic and go straight to
                // normal dispatch.
                if (mDataSource.size > 1) {
                    // The tag is read before autoHideFocus, which may set it to 1. It therefore
                    // reflects whether the border was visible before this press.
                    val tag = activeRect?.tag
                    autoHideFocus()
                    focused?.apply {
                        // The layout position is used as the grid cell index, in row-major order,
                        // for the edge mapping that follows.
                        val position = galleryRecyclerView.getChildLayoutPosition(this)
                        lastFocusIndex = position
                        // Edge paging is attempted only when there is more than one page. On a
                        // single page, keys just refresh the border and move focus normally.
                        if(mAllPageNum > 1)
                        edgeFocusControlPageChange(
                            position, event.keyCode
                        )
                    }
                    // 焦点边框已隐藏(tag 为 0)时消费确认键
                    val isShowFocus = tag == 1 || tag != 0
                    // The condition is false only when the tag is 0, which the hide timer sets. A
                    // center press then only brings the border back and is consumed instead of
                    // activating the item.
                    if (!isShowFocus && event.keyCode == KEYCODE_DPAD_CENTER) {
                        return true
                    }
                }
            }
        }
        // All other key-down events, including arrow keys after the edge handling above, continue
        // to the default dispatch, which moves focus between cells.
        return super.dispatchKeyEvent(event)
    }

    /**
     * 延迟隐藏焦点
     */
    private fun autoHideFocus() {
        // Cancelling any pending hide makes every key press restart the full 5-second visibility
        // window.
        mAutoHideFocusDisposable?.dispose()
        AppLogger.verboseWithTag(tag(), "autoHideFocus")
        val focusingView = findFocusViewByGalleryView()
        focusingView?.background = mVideoBorderRectActiveDrawable

        // Focus is requested, and the border frame tagged 1 (visible), only when the delegate
        // reports no window shown. Otherwise just the border drawable is changed.
        if (mDelegate?.hasWindowShow() != true) {
            focusingView?.tag = 1
            focusingView?.requestFocus()
        }

        // After 5 seconds the currently focused cell's border is made transparent and tagged 0.
        // The cell looked up then may differ from the one that was highlighted when the timer
        // started.
        mAutoHideFocusDisposable = Single.timer(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                AppLogger.verboseWithTag(tag(), "autoHideFocus delay 5s")
                // The adapter's default-focus flag follows whether a window is shown at the moment
                // the timer fires, not when it was scheduled.
                mGalleryVideoListAdapter.isShowDefaultFocus = mDelegate?.hasWindowShow() != true
                val focusingView1 = findFocusViewByGalleryView()
                focusingView1?.tag = 0
                focusingView1?.background = mTransparentDrawable
                // 释放掉
                mAutoHideFocusDisposable?.dispose()
            }, { err ->
                AppLogger.debugWithTag(tag(), err.toString())
            })
    }

    /**
     * 查找 Gallery 当前获得焦点的边框 view
     */
    private fun findFocusViewByGalleryView(): View? {
        // focusedChild is the direct child of the RecyclerView, that is, the item view. The border
        // frame is looked up inside it by id.
        val view = galleryRecyclerView.focusedChild
        return view?.findViewById<View>(R.id.gallery_item_active_rect)
    }

    /**
     * 焦点到达边缘时的翻页处理
     */
    private fun edgeFocusControlPageChange(position: Int, keyCode: Int) {
        // Called only from dispatchKeyEvent when there is more than one page. For a cell on the
        // grid edge in the key's direction, it decides whether to turn a page, then schedules
        // focus onto the mirrored cell of the grid that is shown next.
        AppLogger.verboseWithTag(tag(), "edgeFocusControlPageChange: keyCode: $keyCode position：$position totalNum:${mGalleryDataSource.size}")
        when (keyCode) {
            KEYCODE_DPAD_UP -> {
                when (mPageSize) {
                    16 -> {
                        when(position){
                            0,
                            1,
                            2,
                            3->{
                                // Top row, UP: on page 1 this only restarts the border timer, and
                                // on any later page it turns back one page.
                                val currentPageIndex = mCurrentPageIndex
                                val allPageNum = mAllPageNum
                                if (currentPageIndex == 1 && allPageNum == 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex == 1 && allPageNum > 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex >= 2 && currentPageIndex < allPageNum) {
                                    onPrePressed()
                                } else {
                                    // 当前最后一页
                                    onPrePressed()
                                }
                            }
                        }
                        // Top-row column c maps to bottom-row cell 12 + c, so position 2 targets
                        // 14. This is scheduled whether or not a page was turned, so on page 1
                        // focus moves to the bottom row of the same page.
                        when (position) {
                            0 -> {
                                showNextPageFocusView(12)
                            }
                            1 -> {
                                showNextPageFocusView(13)
                            }
                            2 -> {
                                showNextPageFocusView(14)
                            }
                            3 -> {
                                showNextPageFocusView(15)
                            }
                        }
                    }
                    // In the 3x3 grid the top row is 0 to 2. The same rule applies: stay on page
                    // 1, otherwise go back one page.
                    9 -> {
                        when(position){
                            0,
                            1,
                            2->{
                                val currentPageIndex = mCurrentPageIndex
                                val allPageNum = mAllPageNum
                                if (currentPageIndex == 1 && allPageNum == 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex == 1 && allPageNum > 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex >= 2 && currentPageIndex < allPageNum) {
                                    onPrePressed()
                                } else {
                                    // 当前最后一页
                                    onPrePressed()
                                }
                            }
                        }
                        // Top-row cell c maps to 6 + c, the same column in the bottom row of the
                        // 3x3 grid.
                        when (position) {
                            0 -> {
                                showNextPageFocusView(6)
                            }
                            1 -> {
                                showNextPageFocusView(7)
                            }
                            2 -> {
                                showNextPageFocusView(8)
                            }
                        }
                    }
                    else -> {
                        // In the 2x2 grid the top row is 0 and 1, handled like the larger grids.
                        when(position){
                            0,
                            1->{
                                val currentPageIndex = mCurrentPageIndex
                                val allPageNum = mAllPageNum
                                if (currentPageIndex == 1 && allPageNum == 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex == 1 && allPageNum > 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex >= 2 && currentPageIndex < allPageNum) {
                                    onPrePressed()
                                } else {
                                    // 当前最后一页
                                    onPrePressed()
                                }
                            }
                        }
                        // Cells 0 and 1 map to 2 and 3, the bottom row of the 2x2 grid.
                        when (position) {
                            0 -> {
                                showNextPageFocusView(2)
                            }
                            1 -> {
                                showNextPageFocusView(3)
                            }
                        }
                    }
                }
            }
            // Bottom row, DOWN: on any page before the last one, turn forward. On the last page,
            // turn forward only if the full list's final item is missing from the current page.
            KEYCODE_DPAD_DOWN -> {
                // 到达边界需要翻页
                when(mPageSize){
                    16->{
                        when(position){
                            12,
                            13,
                            14,
                            15->{
                                val currentPageIndex = mCurrentPageIndex
                                val allPageNum = mAllPageNum
                                if (currentPageIndex == 1 && allPageNum == 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex == 1 && allPageNum > 1) {
                                    onNextPressed()
                                } else if (currentPageIndex >= 2 && currentPageIndex < allPageNum) {
                                    onNextPressed()
                                } else {
                                    // 判断数据源的最后一个成员是否在当前页
                                    val actualBottomFocus = mDataSource[mDataSource.size - 1]
                                    // On the last page that final item is normally among the
                                    // current page's items, so indexOf returns its index and no
                                    // page turn happens. Any forward turn would be clamped by
                                    // turnNextPage anyway.
                                    val bottomFocusInGallery = mGalleryDataSource.indexOf(actualBottomFocus)
                                    AppLogger.verboseWithTag(tag(), "edgeFocusControlPageChange: keyCode: $keyCode position：$position totalNum:${mGalleryDataSource.size} index: $bottomFocusInGallery")
                                    if (bottomFocusInGallery == -1) {
                                        onNextPressed()
                                    }
                                }
                            }
                        }

                        // Bottom-row cell 12 + c maps back to top-row cell c of the grid shown
                        // next.
                        when(position){
                            12 -> {
                                showNextPageFocusView(0)
                            }
                            13 -> {
                                showNextPageFocusView(1)
                            }
                            14 -> {
                                showNextPageFocusView(2)
                            }
                            15 -> {
                                showNextPageFocusView(3)
                            }
                        }
                    }
                    // 3x3 bottom row is 6 to 8, with the same last-page check against the full
                    // list's final item.
                    9->{
                        when(position){
                            6,
                            7,
                            8->{
                                val currentPageIndex = mCurrentPageIndex
                                val allPageNum = mAllPageNum
                                if (currentPageIndex == 1 && allPageNum == 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex == 1 && allPageNum > 1) {
                                    onNextPressed()
                                } else if (currentPageIndex >= 2 && currentPageIndex < allPageNum) {
                                    onNextPressed()
                                } else {
                                    // 判断数据源的最后一个成员是否在当前页
                                    val actualBottomFocus = mDataSource[mDataSource.size - 1]
                                    val bottomFocusInGallery = mGalleryDataSource.indexOf(actualBottomFocus)
                                    AppLogger.verboseWithTag(tag(), "edgeFocusControlPageChange: keyCode: $keyCode position：$position totalNum:${mGalleryDataSource.size} index: $bottomFocusInGallery")
                                    if (bottomFocusInGallery == -1) {
                                        onNextPressed()
                                    }
                                }
                            }
                        }

                        // Cells 6, 7 and 8 map to 0, 1 and 2 of the top row.
                        when(position){
                            6 -> {
                                showNextPageFocusView(0)
                            }
                            7 -> {
                                showNextPageFocusView(1)
                            }
                            8 -> {
                                showNextPageFocusView(2)
                            }
                        }
                    }
                    else ->{

                        // 2x2 bottom row is 2 and 3, handled like the larger grids.
                        when(position){
                            2,
                            3->{
                                val currentPageIndex = mCurrentPageIndex
                                val allPageNum = mAllPageNum
                                if (currentPageIndex == 1 && allPageNum == 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex == 1 && allPageNum > 1) {
                                    onNextPressed()
                                } else if (currentPageIndex >= 2 && currentPageIndex < allPageNum) {
                                    onNextPressed()
                                } else {
                                    // 判断数据源的最后一个成员是否在当前页
                                    val actualBottomFocus = mDataSource[mDataSource.size - 1]
                                    val bottomFocusInGallery = mGalleryDataSource.indexOf(actualBottomFocus)
                                    AppLogger.verboseWithTag(tag(), "edgeFocusControlPageChange: keyCode: $keyCode position：$position totalNum:${mGalleryDataSource.size} index: $bottomFocusInGallery")
                                    if (bottomFocusInGallery == -1) {
                                        onNextPressed()
                                    }
                                }
                            }
                        }

                        // Cells 2 and 3 map to 0 and 1.
                        when(position){
                            2 -> {
                                showNextPageFocusView(0)
                            }
                            3 -> {
                                showNextPageFocusView(1)
                            }
                        }
                    }
                }
            }
            // Left column, LEFT: on page 1 this only restarts the border timer, and on later pages
            // it turns back one page.
            KEYCODE_DPAD_LEFT -> {
                when(mPageSize){
                    16->{
                        when(position){
                            0,
                            4,
                            8,
                            12->{
                                // 已经是最左侧,需要翻上一页或保持
                                val currentPageIndex = mCurrentPageIndex
                                val allPageNum = mAllPageNum
                                if (currentPageIndex == 1 && allPageNum == 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex == 1 && allPageNum > 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex >= 2 && currentPageIndex < allPageNum) {
                                    onPrePressed()
                                } else {
                                    onPrePressed()
                                }
                            }
                        }
                        // Left-column cells 0, 4, 8 and 12 map to right-column cells 3, 7, 11 and
                        // 15 in the same row, for example 8 becomes 11.
                        when (position) {
                            0 -> {
                                showNextPageFocusView(3)
                            }
                            4 -> {
                                showNextPageFocusView(7)
                            }
                            8 -> {
                                showNextPageFocusView(11)
                            }
                            12 -> {
                                showNextPageFocusView(15)
                            }
                        }
                    }
                    // The 3x3 left column is 0, 3 and 6, with the same page-turn rule.
                    9->{
                        when(position){
                            0,
                            3,
                            6->{
                                // 已经是最左侧,需要翻上一页或保持
                                val currentPageIndex = mCurrentPageIndex
                                val allPageNum = mAllPageNum
                                if (currentPageIndex == 1 && allPageNum == 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex == 1 && allPageNum > 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex >= 2 && currentPageIndex < allPageNum) {
                                    onPrePressed()
                                } else {
                                    onPrePressed()
                                }
                            }
                        }
                        // Cells 0, 3 and 6 map to 2, 5 and 8, the right end of the same row.
                        when (position) {
                            0 -> {
                                showNextPageFocusView(2)
                            }
                            3 -> {
                                showNextPageFocusView(5)
                            }
                            6 -> {
                                showNextPageFocusView(8)
                            }
                        }
                    }
                    else->{
                        // The 2x2 left column is 0 and 2.
                        when(position){
                            0,
                            2->{
                                // 已经是最左侧,需要翻上一页或保持
                                val currentPageIndex = mCurrentPageIndex
                                val allPageNum = mAllPageNum
                                if (currentPageIndex == 1 && allPageNum == 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex == 1 && allPageNum > 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex >= 2 && currentPageIndex < allPageNum) {
                                    onPrePressed()
                                } else {
                                    onPrePressed()
                                }
                            }
                        }
                        // Cells 0 and 2 map to 1 and 3.
                        when (position) {
                            0 -> {
                                showNextPageFocusView(1)
                            }
                            2 -> {
                                showNextPageFocusView(3)
                            }
                        }
                    }
                }
            }
            // Right column, RIGHT: on any page before the last one, turn forward. The last-page
            // branch compares item positions before deciding whether to turn.
            KEYCODE_DPAD_RIGHT -> {
                // 已经是最右侧,需要翻下一页或保持
                when(mPageSize){
                    16->{
                        when(position){
                            3,
                            7,
                            11,
                            15->{
                                val currentPageIndex = mCurrentPageIndex
                                val allPageNum = mAllPageNum
                                if (currentPageIndex == 1 && allPageNum == 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex == 1 && allPageNum > 1) {
                                    onNextPressed()
                                } else if (currentPageIndex >= 2 && currentPageIndex < allPageNum) {
                                    onNextPressed()
                                } else {
                                    // 查找当前页最后一个成员的位置
                                    val actualRightFocus = mGalleryDataSource[mGalleryDataSource.size - 1]
                                    val rightFocusInGallery = mGalleryDataSource.indexOf(actualRightFocus)
                                    AppLogger.verboseWithTag(tag(), "edgeFocusControlPageChange: keyCode: $keyCode position：$position totalNum:${mGalleryDataSource.size} index: $rightFocusInGallery")
                                    if (rightFocusInGallery == -1) {
                                        onNextPressed()
                                    }
                                }
                            }
                        }

                        // Right-column cells 3, 7, 11 and 15 map to left-column cells 0, 4, 8 and
                        // 12 in the same row.
                        when (position) {
                            3 -> {
                                showNextPageFocusView(0)
                            }
                            7 -> {
                                showNextPageFocusView(4)
                            }
                            11 -> {
                                showNextPageFocusView(8)
                            }
                            15 -> {
                                showNextPageFocusView(12)
                            }
                        }
                    }
                    // The 3x3 right column is 2, 5 and 8. On the last page it turns forward only
                    // if the full list's final item is not on the current page.
                    9->{
                        when(position){
                            2,
                            5,
                            8->{
                                val currentPageIndex = mCurrentPageIndex
                                val allPageNum = mAllPageNum
                                if (currentPageIndex == 1 && allPageNum == 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex == 1 && allPageNum > 1) {
                                    onNextPressed()
                                } else if (currentPageIndex >= 2 && currentPageIndex < allPageNum) {
                                    onNextPressed()
                                } else {
                                    // 判断数据源的最后一个成员是否在当前页
                                    val actualRightFocus = mDataSource[mDataSource.size - 1]
                                    val rightFocusInGallery = mGalleryDataSource.indexOf(actualRightFocus)
                                    AppLogger.verboseWithTag(tag(), " edgeFocusControlPageChange: keyCode: $keyCode position：$position totalNum:${mGalleryDataSource.size} index: $rightFocusInGallery")
                                    if (rightFocusInGallery == -1) {
                                        onNextPressed()
                                    }
                                }
                            }
                        }

                        // Cells 2, 5 and 8 map to 0, 3 and 6.
                        when (position) {
                            2 -> {
                                showNextPageFocusView(0)
                            }
                            5 -> {
                                showNextPageFocusView(3)
                            }
                            8 -> {
                                showNextPageFocusView(6)
                            }
                        }
                    }
                    else ->{
                        // The 2x2 right column is 1 and 3, with the same rule as the 3x3 grid.
                        when(position){
                            1,
                            3->{
                                val currentPageIndex = mCurrentPageIndex
                                val allPageNum = mAllPageNum
                                if (currentPageIndex == 1 && allPageNum == 1) {
                                    autoHideFocus()
                                } else if (currentPageIndex == 1 && allPageNum > 1) {
                                    onNextPressed()
                                } else if (currentPageIndex >= 2 && currentPageIndex < allPageNum) {
                                    onNextPressed()
                                } else {
                                    // 判断数据源的最后一个成员是否在当前页
                                    val actualRightFocus = mDataSource[mDataSource.size - 1]
                                    val rightFocusInGallery = mGalleryDataSource.indexOf(actualRightFocus)
                                    AppLogger.verboseWithTag(tag(), "edgeFocusControlPageChange: keyCode: $keyCode position：$position totalNum:${mGalleryDataSource.size} index: $rightFocusInGallery")
                                    if (rightFocusInGallery == -1) {
                                        onNextPressed()
                                    }
                                }
                            }
                        }

                        // Cells 1 and 3 map to 0 and 2.
                        when (position) {
                            1 -> {
                                showNextPageFocusView(0)
                            }
                            3 -> {
                                showNextPageFocusView(2)
                            }
                        }
                    }
                }

            }
            else -> {
            }
        }
    }

    /**
     * 显示下一页的焦点
     */
    private fun showNextPageFocusView(position: Int) {
        AppLogger.verboseWithTag(tag(), "showNextPageFocusView position：$position totalNum:${mGalleryDataSource.size}")
        // Disposing the previous timer means that rapid presses apply only the last requested
        // target.
        delayChangeItemFocusDisposable?.dispose()
        delayChangeItemFocusDisposable =
            Single.timer(50,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    // The lookup runs 50 ms later on the main thread, after the adapter updates
                    // from the page change have been posted. If no view is laid out at that
                    // position, the lookup returns null and no border or focus change happens.
                    val newFocusView = findFocusViewByPosition(position)
                    newFocusView?.background = mVideoBorderRectActiveDrawable
                    if(mDelegate?.hasWindowShow() != true){
                        newFocusView?.requestFocus()
                        mGalleryVideoListAdapter.isShowDefaultFocus = true
                    }
                    // This re-enables the active-rect focusability that onPrePressed and
                    // onNextPressed switch off when they turn a page.
                    mGalleryVideoListAdapter.isActiveRectFocusable = true
                    delayChangeItemFocusDisposable?.dispose()
                },{
                    AppLogger.debugWithTag(TAG, "showNextPageFocusView error: $it")
                })
    }

    /**
     * 查找指定的焦点 View
     */
    private fun findFocusViewByPosition(position: Int): View? {
        // The layout manager maps an adapter position to its current child view, and returns null
        // for a position it has not laid out.
        val layoutManager = galleryRecyclerView.layoutManager
        val view = layoutManager?.findViewByPosition(position)
        return view?.findViewById<View>(R.id.gallery_item_active_rect)
    }

    /**
     * Uses the same listener path as the controller's back button. It then turns off active-rect
     * focusability on the adapter until showNextPageFocusView turns it back on.
     */
    private fun onPrePressed() {
        mOnPageControllerListener.onPrePressed()
        mGalleryVideoListAdapter.isActiveRectFocusable = false
    }

    /**
     * The forward counterpart of onPrePressed, with the same focusability toggle.
     */
    private fun onNextPressed() {
        mOnPageControllerListener.onNextPressed()
        mGalleryVideoListAdapter.isActiveRectFocusable = false
    }

    /**
     * 返回宫格模式对应的数据
     */
    private fun getVideoSizeMode(size: Int): VideoSizeMode {
        // Maps an item count to a grid mode. 1 and 2 have their own modes, 3 to 4 give FOUR, 5 to
        // 6 give SIX, 7 to 9 give NINE and 10 to 16 give SIXTEEN.
        val sizMode = when (size) {
            1 -> {
                VideoSizeMode.ONE
            }

            2 -> {
                VideoSizeMode.TWO
            }

            3, 4 -> {
                VideoSizeMode.FOUR
            }

            5, 6 -> {
                VideoSizeMode.SIX
            }

            in 7..9 -> {
                VideoSizeMode.NINE
            }

            in 10..16 -> {
                VideoSizeMode.SIXTEEN
            }

            else -> {
                // A count of 0 or above 16 gives UNKNOWN. Emptying a one-item page (ONE to
                // UNKNOWN) therefore counts as a mode change and forces a full refresh.
                VideoSizeMode.UNKNOWN
            }
        }
        AppLogger.infoWithTag(tag(), "getVideoSizeMode size: $size sizeMode: $sizMode")
        return sizMode
    }

    /**
     * The log tag includes the delegate's current display mode, which shows as null when no
     * delegate is set.
     */
    private fun tag(): String {
        return "[$TAG]:[${mDelegate?.getDisplayMode()}]"
    }

    companion object {
        private const val TAG = "GalleryLayout"
    }
}

/*
 * Shows a document as a RecyclerView of page items with a thumbnail grid over it for preview; the
 * subclass picks the list orientation and supplies the IProvider that loads and renders pages.
 * Opening runs through openDocument: the provider's onStart records page size and count, and
 * onSuccess builds the ContentAdapter, sizes its items, restores the saved scroll percent and
 * starts loading from the saved page. Size changes go startUpdateSize, continueUpdateSize,
 * endUpdateSize, saving and restoring the list position around the resize. Scrolls and page jumps
 * end in notifyPageChanged, which writes the visible range to mContentBean and reports the page.
 */
package com.jalnovo.document.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.log.NLog
import com.jalnovo.document.DocumentBean
import com.jalnovo.document.DocumentSavedState
import com.jalnovo.document.business.OnLoadListener
import com.jalnovo.document.business.provider.IProvider
import com.jalnovo.document.ui.base.DisplayMode
import com.jalnovo.document.ui.base.MultiFingerLinearLayoutManager
import com.jalnovo.document.ui.base.MultiFingerRecyclerView
import com.jalnovo.document.ui.base.SizeManager
import com.jalnovo.document.ui.base.adapter.ContentAdapter
import com.jalnovo.document.ui.base.adapter.PreviewAdapter
import com.jalnovo.window.common.content.OnOpenListener
import java.io.File
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 文档视图：页面依次排在一个列表里（方向由子类给出），页面 Bitmap 由子类的 provider 渲染；
 * 预览模式以网格显示全部页面的缩略图，点一页回到内容并跳到该页。
 */
abstract class AbsDocumentView : AbsBaseView {

    companion object {
        private const val TAG = "AbsDocumentView"
    }

    /**
     * Compared with LinearLayout.VERTICAL for sizing, so any other value is treated as horizontal;
     * it also becomes the list's orientation at each open.
     */
    abstract fun getOrientation(): Int

    /**
     * Called on every use, so it has to return the same provider each time for prepare, create,
     * the adapters and release to share state.
     */
    abstract fun getProvider(): IProvider<Bitmap>

    protected val mContentView: MultiFingerRecyclerView = MultiFingerRecyclerView(context)
    private val mPreviewView: RecyclerView = RecyclerView(context)
    private var mContentAdapter: ContentAdapter? = null
    private var mPreviewAdapter: PreviewAdapter? = null
    private var mDisplayMode: DisplayMode = DisplayMode.IDEL
    /**
     * True once onStart has reported a positive page size and the size manager was created;
     * thumbnail scaling checks it.
     */
    private var mHasSizeManager = false
    /**
     * Page size from the provider's onStart, 0 until then; sizing code falls back while either is
     * not positive.
     */
    private var mPageWidth = 0
    private var mPageHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        mContentView.layoutManager = MultiFingerLinearLayoutManager(context)
        addView(mContentView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Both children fill this view; the preview, added second, draws above the content list
        // and starts hidden.
        mPreviewView.visibility = View.GONE
        addView(mPreviewView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mContentView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Listeners get this view as the source, then the page change is recomputed on
                // every scroll step.
                mScrollListeners.forEach { it.onScrolled(this@AbsDocumentView, dx, dy) }
                notifyPageChanged()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                mScrollListeners.forEach { it.onScrollStateChanged(this@AbsDocumentView, newState) }
            }
        })
    }

    override fun prepare(
        filePath: String,
        mimeType: String,
        onFail: ((msg: String) -> Unit)?,
        onSuccess: ((width: Int, height: Int, maxProgress: Int) -> Unit)?
    ) {
        mContentBean.fileName = File(filePath).name
        getProvider().prepare(filePath, onFail, onSuccess)
    }

    override fun open(filePath: String, mimeType: String, listener: OnOpenListener<DocumentBean>?) {
        openDocument(filePath, mimeType, null, listener)
    }

    override fun open(savedState: DocumentSavedState, listener: OnOpenListener<DocumentBean>?) {
        // The saved size is stored before opening so item sizing in onSuccess uses it instead of
        // the display size.
        mContentBean.width = savedState.width
        mContentBean.height = savedState.height
        openDocument(savedState.filePath, savedState.mimeType, savedState, listener)
    }

    private fun openDocument(
        filePath: String,
        mimeType: String,
        savedState: DocumentSavedState?,
        listener: OnOpenListener<DocumentBean>?
    ) {
        NLog.d(TAG, "open filePath: $filePath, mimeType: $mimeType")
        mContentBean.filePath = filePath
        mContentBean.fileName = savedState?.fileName ?: File(filePath).name
        mContentBean.mimeType = mimeType
        (mContentView.layoutManager as LinearLayoutManager).orientation = getOrientation()
        getProvider().create(filePath, object : OnLoadListener {
            override fun onStart(width: Int, height: Int, count: Int) {
                mPageWidth = width
                mPageHeight = height
                mContentBean.count = count
                mContentBean.maxProgress = count
                // A size manager is made only for a positive page size; with zero width or height
                // none is created.
                if (width > 0 && height > 0) {
                    createSizeManager(width, height)
                    mHasSizeManager = true
                }
                listener?.onStart(mContentBean)
            }

            override fun onProgress(progress: Int, total: Int) {
                listener?.onProgress(progress, total)
            }

            override fun onSuccess() {
                // Set before switching mode, since switchMode ignores requests while this is
                // false.
                mOpenSuccess = true
                val adapter = ContentAdapter(getProvider())
                mContentAdapter = adapter
                // Item sizes are set before the adapter is attached so the first layout already
                // uses them.
                updateItemSize()
                mContentView.adapter = adapter
                mDisplayMode = DisplayMode.CONTENT
                savedState?.let { mContentView.seekTo(it.scrollPercent, getItemMainSize()) }
                // The loader gets first and first + 1: saved page 4 gives 4 and 5, while no state
                // or a negative page gives 0 and 1.
                val first = max(0, savedState?.currentPage ?: 0)
                adapter.startLoader(object : ContentAdapter.OnFirstLoaderListener {
                    override fun onLoaderComplete() {
                        listener?.onLoaderComplete()
                    }
                }, first, first + 1)
                // onSuccess is reported as soon as startLoader returns, without waiting for
                // onLoaderComplete.
                listener?.onSuccess()
                notifyPageChanged()
            }

            override fun onFail(msg: String) {
                listener?.onFail(msg)
            }

            override fun onCancel() {
                listener?.onCancel()
            }
        })
    }

    override fun close() {
        super.close()
        mContentAdapter?.release()
        getProvider().release()
        mOpenSuccess = false
        mDisplayMode = DisplayMode.IDEL
    }

    override fun requestLayout(width: Int, height: Int) {
        layout(width, height)
        mContentBean.width = width
        mContentBean.height = height
        // Items are rebound only when their size could be computed, that is after a successful
        // open with a known page size.
        if (updateItemSize()) {
            mContentAdapter?.notifyDataSetChanged()
        }
    }

    override fun startUpdateSize(): Boolean {
        val result = super.startUpdateSize()
        // The list's position is saved before any size changes, to be restored in
        // continueUpdateSize.
        mContentView.startSavedState()
        mContentAdapter?.startChangedSize()
        return result
    }

    override fun continueUpdateSize(width: Int, height: Int): Boolean {
        val result = super.continueUpdateSize(width, height)
        if (result) {
            requestLayout(width, height)
            // The position is restored using the item size just recomputed for the new width and
            // height.
            mContentView.continueRestoreState(getItemMainSize())
        }
        return result
    }

    override fun endUpdateSize(): Boolean {
        val result = super.endUpdateSize()
        mContentAdapter?.endChangedSize()
        // After the adapter leaves its size-change state every item is rebound, then the list ends
        // its saved state.
        mContentAdapter?.notifyDataSetChanged()
        mContentView.endSavedState()
        notifyCancelDrawForeground()
        return result
    }

    override fun getCurrentBitmap(isThumbnail: Boolean): Bitmap {
        // Falls back to the stored bean size, at least 1, when the view is not laid out, since
        // createBitmap rejects zero sizes.
        val w = if (width > 0) width else max(1, mContentBean.width)
        val h = if (height > 0) height else max(1, mContentBean.height)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        // Without a size manager a thumbnail request gets the full-size bitmap.
        if (isThumbnail && mHasSizeManager) {
            val size = mSizeManager.getThumbnailSize()
            return Bitmap.createScaledBitmap(bitmap, max(1, size.first), max(1, size.second), true)
        }
        return bitmap
    }

    override fun getPageCount(): Int = getProvider().getPageCount()

    /**
     * -1 when the layout manager is not linear or nothing is visible.
     */
    override fun getCurrentPageIndex(): Int =
        (mContentView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1

    override fun getPageBitmap(index: Int): Bitmap? = getProvider().getPageBitmap(index, 0, 0)

    override fun drawPageBitmap(index: Int, targetBitmap: Bitmap): Boolean =
        getProvider().drawPageBitmap(index, targetBitmap)

    override fun getPageWidth(): Int = getProvider().getPageWidth()

    override fun getPageHeight(): Int = getProvider().getPageHeight()

    override fun getScrollDistance(): Int = mContentView.getScrollDistance()

    override fun getScrollPercent(): Float = mContentView.getScrollPercent()

    override fun scrollTo(x: Int, y: Int, mode: DisplayMode) {
        if (mode == DisplayMode.PREVIEW) {
            // RecyclerView does not support absolute scrollTo, so the grid scrolls by the
            // difference: offset 300 and target 500 scroll by 200.
            mPreviewView.scrollBy(x - mPreviewView.computeHorizontalScrollOffset(),
                y - mPreviewView.computeVerticalScrollOffset())
        } else {
            mContentView.notifyScrollTo(x, y)
        }
    }

    override fun scrollBy(x: Int, y: Int, mode: DisplayMode) {
        if (mode == DisplayMode.PREVIEW) {
            mPreviewView.scrollBy(x, y)
        } else {
            mContentView.notifyScrollBy(x, y)
        }
    }

    override fun scrollTo(percent: Float) {
        mContentView.seekTo(percent, getItemMainSize())
    }

    override fun previousPage() {
        // The page notification is posted so it reads the visible positions on a later message
        // rather than before the list handles the jump.
        mContentView.notifyScrollToPositionWithOffset(mContentView.findTargetPosition(false), 0)
        post { notifyPageChanged() }
    }

    override fun nextPage() {
        val target = mContentView.findTargetPosition(true)
        // Jumps only to a valid page index; a target at or past the page count is ignored.
        if (target < getPageCount()) {
            mContentView.notifyScrollToPositionWithOffset(target, 0)
            post { notifyPageChanged() }
        }
    }

    override fun isPreviousMode(): Boolean = mDisplayMode == DisplayMode.PREVIEW

    override fun switchMode(mode: DisplayMode) {
        NLog.d(TAG, "switchMode $mDisplayMode -> $mode")
        if (!mOpenSuccess) {
            return
        }
        mDisplayMode = mode
        if (mode == DisplayMode.PREVIEW) {
            showPreview()
            // INVISIBLE rather than GONE keeps the content laid out, so its position survives the
            // preview.
            mContentView.visibility = View.INVISIBLE
        } else {
            mPreviewView.visibility = View.GONE
            mContentView.visibility = View.VISIBLE
        }
    }

    private fun showPreview() {
        val viewWidth = if (width > 0) width else max(1, mContentBean.width)
        val viewHeight = if (height > 0) height else max(1, mContentBean.height)
        val pageWidth = max(1, mPageWidth)
        val pageHeight = max(1, mPageHeight)
        // 0 左边距 1 item 间距 2 右边距 3 item 宽 4 item 高 5 行间距 6 序号高度 7 列数
        val sizes = mSizeManager.getPreviewSize(pageWidth, pageHeight)
        // Columns are the view width over one item plus spacing, at least 1: 1920 px with 400 px
        // items and 40 px spacing gives 4.
        val columns = max(1, viewWidth / max(1, sizes[3] + sizes[1]))
        val adapter = mPreviewAdapter ?: PreviewAdapter(getProvider()).also { mPreviewAdapter = it }
        adapter.setItemWidth(sizes[3])
        adapter.setItemHeight(sizes[4])
        adapter.setIndexHeight(sizes[6])
        adapter.checkedPosition = getCurrentPageIndex()
        adapter.onItemClickListener = object : PreviewAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                adapter.checkedPosition = position
                mContentView.notifyScrollToPositionWithOffset(position, 0)
                // A click marks the page, jumps the content list there and leaves preview; the
                // page change is posted so it reads the new position.
                switchMode(DisplayMode.CONTENT)
                post { notifyPageChanged() }
            }
        }
        mPreviewView.layoutManager = GridLayoutManager(context, columns)
        // Left and right use sizes 0 and 2; the row spacing at index 5 pads top and bottom.
        mPreviewView.setPadding(sizes[0], sizes[5], sizes[2], sizes[5])
        mPreviewView.adapter = adapter
        adapter.notifyDataSetChanged()
        mPreviewView.visibility = View.VISIBLE
        NLog.d(TAG, "showPreview columns: $columns, view: ${viewWidth}x$viewHeight")
    }

    /**
     * 页面条目的大小：竖排时宽度占满视图、高度按页面比例；横排时高度占满视图、宽度按页面比例
     *
     * @return 条目大小是否有变化
     */
    private fun updateItemSize(): Boolean {
        // Returns false, changing nothing, before an adapter exists or while the page size is
        // unknown.
        val adapter = mContentAdapter ?: return false
        if (mPageWidth <= 0 || mPageHeight <= 0) {
            return false
        }
        val viewWidth = if (mContentBean.width > 0) mContentBean.width else resources.displayMetrics.widthPixels
        val viewHeight = if (mContentBean.height > 0) mContentBean.height else resources.displayMetrics.heightPixels
        val itemWidth: Int
        val itemHeight: Int
        if (getOrientation() == LinearLayout.VERTICAL) {
            itemWidth = viewWidth
            // E.g. a 1080 px wide view and a 595 by 842 page give 1080 * 842 / 595 = 1528.3,
            // rounded to 1528.
            itemHeight = (viewWidth.toFloat() * mPageHeight / mPageWidth).roundToInt()
        } else {
            itemHeight = viewHeight
            // E.g. a 1000 px tall view and the same page give 1000 * 595 / 842 = 706.7, rounded to
            // 707.
            itemWidth = (viewHeight.toFloat() * mPageWidth / mPageHeight).roundToInt()
        }
        adapter.setItemWidth(itemWidth)
        adapter.setItemHeight(itemHeight)
        return true
    }

    /**
     * Extent of one page item along the scroll axis, by the same formula as updateItemSize;
     * without a page size it is the view's own extent on that axis.
     */
    private fun getItemMainSize(): Int {
        val viewWidth = if (mContentBean.width > 0) mContentBean.width else resources.displayMetrics.widthPixels
        val viewHeight = if (mContentBean.height > 0) mContentBean.height else resources.displayMetrics.heightPixels
        if (mPageWidth <= 0 || mPageHeight <= 0) {
            return if (getOrientation() == LinearLayout.VERTICAL) viewHeight else viewWidth
        }
        return if (getOrientation() == LinearLayout.VERTICAL) {
            (viewWidth.toFloat() * mPageHeight / mPageWidth).roundToInt()
        } else {
            (viewHeight.toFloat() * mPageWidth / mPageHeight).roundToInt()
        }
    }

    private fun notifyPageChanged() {
        val manager = mContentView.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        mContentBean.firstVisiblePosition = first
        mContentBean.lastVisiblePosition = manager.findLastVisibleItemPosition()
        // The bean gets the range even when nothing is visible, but the listener only hears of a
        // real page.
        if (first < 0) {
            return
        }
        val percent = mContentView.getScrollPercent()
        mOnPageChangeListener?.onPageChanged(first, getPageCount(), percent - first)
    }
}

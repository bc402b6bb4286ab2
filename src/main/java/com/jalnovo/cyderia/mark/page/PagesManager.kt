/*
 * Connects a whiteboard (MXBoard) to a paged document view (DocumentPresenter), treating pages as
 * vertical bands stacked one below another. Each band is as wide as the slide and as tall as the
 * presenter's page height. Page size, count and navigation are passed straight to the presenter.
 * Board content-change events are turned into sets of changed page indexes, and they also stamp
 * each page with a last-change time. Page bitmaps, pictures and PDFs are produced by tasks on
 * background single-thread executors, and their callbacks reach the caller on the main thread. The
 * last-change time lets a cached bitmap be reused only while its page is unchanged.
 */
package com.jalnovo.cyderia.mark.page

import android.graphics.RectF
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.view.ViewGroup
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.log.NLog
import com.jalnovo.document.DocumentPresenter
import com.jalnovo.cyderia.mark.page.GetPageBitmapTask.PageBitmapBean
import com.jalnovo.cyderia.mark.page.SavePageToPictureTask.PagePictureBean
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.roundToInt

/**
 *
 * 描 述:Mark模块PPT相关功能类
 * <p/>
 */
class PagesManager(private val mMXBoard: MXBoard, private val mDocumentPresenter: DocumentPresenter) {
    companion object {
        private const val TAG = "PagesManager"
        /**
         * Folder on external storage that is deleted each time a manager is constructed, so no
         * pictures from an earlier instance survive.
         */
        val PICTURE_CACHE_FOLDER = ( "${Environment.getExternalStorageDirectory()}" +
                File.separator + "whiteboard" + File.separator + "mark" + File.separator + "cache")
        /** 保存页面截图最大宽度 */
        val MAX_PAGE_WIDTH_FOR_SAVE = 1920
        /** 保存页面截图最大高度 */
        val MAX_PAGE_HEIGHT_FOR_SAVE = 1080
        const val ERROR_CODE_SLIDE_IS_NULL = -101
        /**
         * Byte budget for the bitmap LruCache, measured by its sizeOf override.
         */
        private const val CACHE_SIZE = 30 * 1024 * 1024

        /**
         * Shrinks a size by one whole-number factor, so the aspect ratio is roughly kept. The
         * factor is the larger integer quotient against the 1920x1080 limits, and it applies only
         * when it exceeds 1. Example: 5000x1500 gives factors 2 and 1, so 2500x750. A size of
         * 3000x1000 gives factors 1 and 0 and is returned as is.
         */
        fun getPageSizeForSave(width: Int, height: Int): Pair<Int, Int> {
            val scaleW = width.div(MAX_PAGE_WIDTH_FOR_SAVE)
            val scaleH = height.div(MAX_PAGE_HEIGHT_FOR_SAVE)
            val scale = max(scaleW, scaleH)
            return when {
                scale > 1 -> Pair(width / scale, height / scale)
                else -> Pair(width, height)
            }
        }
    }

    private val mUIHandler = Handler(Looper.getMainLooper())
    private var mOnPageContentChangedListener: OnPageContentChangedListener? = null
    /**
     * Created lazily and first touched in the init block below. Types 9 and 10 report only the
     * pages that the passed elements overlap, and type 7 reports every page. The HashSet removes
     * duplicates when one element spans several pages. Any other type sends no callback at all.
     */
    private val mOnContentChangedListener by lazy {
        object : ContentChangedManager.OnContentChangedListener {
            override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
                val result = HashSet<Int>()
                NLog.d(TAG, "content changed! type is $type index is $index")
                if (type == 9 || type == 10) {
                    NLog.d(TAG, "content changed! type is $type index is $index")
                    getPageIndexByChangedElements(*elements).forEach {
                        result.add(it)
                    }
                } else if (type == 7) {
                    // 所有页面都视为已变化
                    val pageCount = pageCount
                    // With zero pages, a type 7 event still reaches the listener, carrying an
                    // empty set.
                    if (pageCount > 0) {
                        for (index in 0 until pageCount) {
                            result.add(index)
                        }
                    }
                }
                NLog.d(TAG, "last result is $result")
                if (type == 9 || type == 10 || type == 7) {
                    mOnPageContentChangedListener?.onContentChanged(result)
                }
            }
        }
    }

    /**
     * Runs before the second init further down, because Kotlin runs initializers in the order they
     * are declared.
     */
    init {
        FileUtil.deleteFile(PICTURE_CACHE_FOLDER)
        mMXBoard.contentChangedManager.registerListener(mOnContentChangedListener)
    }

    /**
     * Page i covers y from i*pageHeight to (i+1)*pageHeight and x from 0 to pageWidth. With
     * pageHeight 1000, an element spanning y 900–1100 yields pages 0 and 1. The list can repeat an
     * index when several elements touch the same page.
     */
    private fun getPageIndexByChangedElements(vararg elements: ElementView<*>): List<Int>{
        val changedPageIndexList = ArrayList<Int>()
        val pageRectF = RectF()
        val pageWidth = pageWidth.toFloat()
        val pageHeight = pageHeight.toFloat()
        elements.forEach {element ->
            val elementRectF =  element.getScreenBounds()
            val pageCount = pageCount
            if (pageCount > 0) {
                for (index in 0 until pageCount) {
                    pageRectF.set(0f, index * pageHeight, pageWidth, (index + 1) * pageHeight)
                    NLog.d(TAG, "elementRectF $elementRectF pageRectF: $pageRectF")
                    // This four-float overload only tests for overlap and leaves elementRectF
                    // unchanged. The comparisons are strict, so an element that merely touches a
                    // page edge does not count.
                    if (elementRectF.intersects(pageRectF.left, pageRectF.top, pageRectF.right, pageRectF.bottom)) {
                        NLog.d(TAG, "index is $index")
                        changedPageIndexList.add(index)
                    }
                }
            }
        }
        return changedPageIndexList
    }

    /**
     * 设置PPT内容变化监听
     */
    fun addPageContentChangedListener(listener: OnPageContentChangedListener) {
        NLog.d(TAG, "addPageContentChangedListener")
        // There is only one listener slot, so a new listener replaces the old one.
        mOnPageContentChangedListener = listener
    }

    /**
     * 移除PPT内容变化监听
     */
    fun removePageContentChangedListener() {
        NLog.d(TAG, "removePageContentChangedListener")
        mOnPageContentChangedListener = null
    }

    /**
     * These getters are read fresh on every call, so the page bands follow any change to the slide
     * or the document.
     */
    val pageWidth: Int
        get() = mMXBoard.slidesManager.getSlide().width.roundToInt()

    val pageHeight: Int
        get() = mDocumentPresenter.getPageHeight()

    val pageCount: Int
        get() = mDocumentPresenter.getPageCount()

    val currentPageIndex: Int
        get() = mDocumentPresenter.getCurrentPageIndex()

    val scrollDistance: Int
        get() = mDocumentPresenter.getScrollDistance()

    fun scrollTo(x: Int, y: Int) {
        mDocumentPresenter.scrollTo(x, y)
    }

    fun scrollBy(x: Int, y: Int) {
        mDocumentPresenter.scrollBy(x, y)
    }

    fun previousPage() {
        mDocumentPresenter.previousPage()
    }

    fun nextPage() {
        mDocumentPresenter.nextPage()
    }

    /**
     * Last-change time in milliseconds, indexed by page. getPageTime grows it on demand, type 7
     * clears it, and types 9 and 10 restamp the pages that were touched.
     */
    private val mPageTimeList = ArrayList<Long>()
    /**
     * Bitmap tasks run one at a time, in the order they were submitted.
     */
    private val mPageBitmapSingleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mPageBitmapCache by lazy {
        object : LruCache<String, PageBitmapBean>(CACHE_SIZE) {
            /**
             * An entry's cost is its bitmap's allocated bytes plus 8. Least recently used entries
             * are evicted once the total passes CACHE_SIZE.
             */
            override fun sizeOf(key: String, value: PageBitmapBean): Int {
                val bitmapSize = value.bitmap.allocationByteCount
                return (bitmapSize + 8)
            }
        }
    }

    /**
     * 异步加载指定宽高的某页位图。若存在相同宽高及页面的位图，且其更新时间与最新时间相同，则返回，反之（位图缓存中不存在，或者这个位图是过去的）则去加载并缓存新的位图传出。
     */
    fun getPageBitmap(index: Int, width: Int, height: Int, listener: OnTaskListener<PageBitmapBean>): GetPageBitmapTask? {
        // A null return does not by itself mean failure. It also happens on a cache hit, and both
        // of those paths call the listener synchronously on the calling thread. Only a cache miss
        // starts a task and returns it.
        val slide = mMXBoard.slidesManager.getSlideByClone(0)
        if (slide == null) {
            listener.onFailure(ERROR_CODE_SLIDE_IS_NULL, " slide is null, slide index is ${0}")
            return null
        }
        val (targetWidth, targetHeight) = getPageSizeForSave(width, height)
        // The key uses the requested width and height, not the reduced target size. So two
        // requests that shrink to the same size are still cached separately.
        val key = createCacheKey(slide.id, index, width, height)
        // The page time is read before the lookup, so a bitmap cached before the page's last
        // change has an older time and is rendered again.
        val pageTime = getPageTime(index, mPageTimeList)
        val pageBitmapBean= mPageBitmapCache.get(key)
        if (null != pageBitmapBean && pageBitmapBean.time == pageTime) {
            listener.onSuccess(pageBitmapBean)
            return null
        }
        val getPageBitmapTask = GetPageBitmapTask(mMXBoard, mDocumentPresenter,
                slide, index, pageTime, targetWidth, targetHeight)
        getPageBitmapTask.onTaskListener = (object : OnTaskListener<PageBitmapBean> {
            override fun onStart() {
                runOnUIThread {
                    listener.onStart()
                }
            }

            override fun onFailure(errorCode: Int, errorMes: String) {
                runOnUIThread {
                    listener.onFailure(errorCode, errorMes)
                }
            }

            override fun onSuccess(result: PageBitmapBean) {
                runOnUIThread {
                    // The cache is filled on the main thread before the caller is told, so a
                    // request made from inside onSuccess already hits the cache.
                    mPageBitmapCache.put(key, result)
                    listener.onSuccess(result)
                }
            }

            override fun onCancel() {
                runOnUIThread {
                    listener.onCancel()
                }
            }
        })
        mPageBitmapSingleThreadExecutor.execute(getPageBitmapTask)
        return getPageBitmapTask
    }


    /**
     * Picture and PDF exports share this executor, so they queue behind one another. The same
     * mPagePictureBeanMap instance is also passed to both task types.
     */
    private val mPagePictureSingleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mPagePictureBeanMap = HashMap<Int, PagePictureBean>()

    /**
     * 异步加载指定页的截屏保存到本地文件夹。
     */
    fun savePagesToPictures(pageIndexList: List<Int>, targetFolderPath: String, listener: OnSavePagesToPicturesListener): SavePagesToPicturesTask? {
        // As in getPageBitmap, the slide clone is taken at index 0.
        val slide = mMXBoard.slidesManager.getSlideByClone(0)
        if (slide == null) {
            listener.onFailure(-1, "slide is null")
            return null
        }

        val pageTimeList = ArrayList<Long>()
        // An empty list gives the range 0..-1, which adds no times.
        for (index in 0 .. pageIndexList.size - 1) {
            pageTimeList.add(getPageTime(pageIndexList[index], mPageTimeList))
        }

        // The output size comes from the current page size, not from the caller.
        val (targetWidth, targetHeight) = getPageSizeForSave(mMXBoard.slidesManager.getSlide().width.roundToInt(),
                mDocumentPresenter.getPageHeight())
        // The task gets its own copy, so later changes to the caller's list do not reach it.
        val pageIndexListClone = ArrayList<Int>()
        pageIndexListClone.addAll(pageIndexList)
        val savePagesToPicturesTask = SavePagesToPicturesTask(mMXBoard, mDocumentPresenter,
                targetWidth, targetHeight, mPagePictureBeanMap,
                slide, pageIndexListClone, pageTimeList, targetFolderPath)
        savePagesToPicturesTask.listener = (object : OnSavePagesToPicturesListener {
            override fun onProgress(progress: Int, total: Int, pagePictureBean: PagePictureBean) {
                runOnUIThread {
                    listener.onProgress(progress, total, pagePictureBean)
                }
            }

            override fun onSuccess() {
                runOnUIThread {
                    listener.onSuccess()
                }
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                runOnUIThread {
                    listener.onFailure(errorCode, errorMsg)
                }
            }

            override fun onCancel() {
                runOnUIThread {
                    listener.onCancel()
                }
            }

        })
        mPagePictureSingleThreadExecutor.execute(savePagesToPicturesTask)
        return savePagesToPicturesTask
    }

    /**
     * Loops over whichever is smaller, elements or pages. When elements are fewer, each element
     * adds only the first page it overlaps, in the order found. Otherwise a page is listed, in
     * ascending order, if any element overlaps it. In that second case an element spanning two
     * pages marks both.
     */
    val markPageIndexList: List<Int>
        get() {
            val markedPageIndexList = ArrayList<Int>()
            val pageRectF = RectF()
            val pageWidth = pageWidth.toFloat()
            val pageHeight = pageHeight.toFloat()
            val elements = mMXBoard.slidesManager.getSlide().elements
            if (pageCount > elements.size) {
                elements.forEach {
                    val elementRectF = it.getScreenBounds()
                    val pageCount = pageCount
                    if (pageCount > 0) {
                        for (index in 0 until pageCount) {
                            pageRectF.set(0f, index * pageHeight, pageWidth, (index + 1) * pageHeight)
                            // When the test succeeds, this mutating intersect shrinks
                            // elementRectF, but the break right after stops it being reused.
                            if (elementRectF.intersect(pageRectF)) {
                                if (!markedPageIndexList.contains(index)) {
                                    markedPageIndexList.add(index)
                                }
                                break
                            }
                        }
                    }
                }
            } else {
                val pageCount = pageCount
                if (pageCount > 0) {
                    for (index in 0 until pageCount) {
                        pageRectF.set(0f, index * pageHeight, pageWidth, (index + 1) * pageHeight)
                        for (element in elements) {
                            if (element.getScreenBounds().intersect(pageRectF)) {
                                markedPageIndexList.add(index)
                                break
                            }
                        }
                    }
                }
            }
            return markedPageIndexList
        }

    fun savePagesToPDF(pageIndexList: List<Int>, targetPath: String, listener: OnSavePagesToPdfListener): SavePagesToPdfTask? {
        val slide = mMXBoard.slidesManager.getSlideByClone(0)
        if (slide == null) {
            listener.onFailure(-1, "slide is null")
            return null
        }

        // Uses the same size rule as savePagesToPictures, so a PDF and its pictures share
        // dimensions.
        val (targetWidth, targetHeight) = getPageSizeForSave(mMXBoard.slidesManager.getSlide().width.roundToInt(),
                mDocumentPresenter.getPageHeight())
        // Times are captured at submission, one per requested page, in list order.
        val pageTimeList = ArrayList<Long>()
        for (index in 0 .. pageIndexList.size - 1) {
            pageTimeList.add(getPageTime(pageIndexList[index], mPageTimeList))
        }

        val savePagesToPicturesTask = SavePagesToPdfTask(mMXBoard, mDocumentPresenter,
                targetWidth, targetHeight, mPagePictureBeanMap,
                slide, pageIndexList, pageTimeList, targetPath)
        savePagesToPicturesTask.listener = (object : OnSavePagesToPdfListener {
            override fun onProgress(progress: Int, total: Int) {
                runOnUIThread {
                    listener.onProgress(progress, total)
                }
            }

            override fun onSuccess() {
                runOnUIThread {
                    listener.onSuccess()
                }
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                runOnUIThread {
                    listener.onFailure(errorCode, errorMsg)
                }
            }

            override fun onCancel() {
                runOnUIThread {
                    listener.onCancel()
                }
            }

        })
        mPagePictureSingleThreadExecutor.execute(savePagesToPicturesTask)
        return savePagesToPicturesTask
    }

    /**
     * Keeps mPageTimeList current. Type 7 clears it, so every page gets a fresh time on its next
     * request and all cached bitmaps stop matching. Types 9 and 10 restamp the pages that the
     * changed elements overlap.
     */
    private val mContentChangedListener = object : ContentChangedManager.OnContentChangedListener {
        override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
            when (type) {
                7 -> {
                    mPageTimeList.clear()
                }
                9 -> {
                    elements.forEach {
                        updatePageTime(it)
                    }
                }
                10 -> {
                    elements.forEach {
                        updatePageTime(it)
                    }
                }
            }
        }

        // Only pages already in the list are restamped. Pages past its end get the current time
        // anyway the first time getPageTime reaches them.
        private fun updatePageTime(element: ElementView<*>) {
            val elementRectF = element.getScreenBounds()
            val pageRectF = RectF()
            val pageCount = mPageTimeList.size
            if (pageCount > 0) {
                for (index in 0 until pageCount) {
                    // pageRectF is reset on every pass because the intersect call below overwrites
                    // it whenever they overlap.
                    pageRectF.set(0f, index * pageHeight.toFloat(), pageWidth.toFloat(), ((index + 1) * pageHeight).toFloat())
                    if (pageRectF.intersect(elementRectF)) {
                        mPageTimeList[index] = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     * This sits after mContentChangedListener is declared because that property is not lazy. An
     * earlier init would have registered it while still uninitialized.
     */
    init {
        mMXBoard.contentChangedManager.registerListener(mContentChangedListener)
    }

    /**
     * Changes the list it is given. Example: with a list of size 2 and index 4, it appends three
     * copies of the current time and returns that time. Earlier indexes keep the times they
     * already had.
     */
    private fun getPageTime(index: Int, pageTimeList: ArrayList<Long>): Long {
        return if (index < pageTimeList.size) {
            pageTimeList[index]
        } else {
            // 补齐到 index 为止的页面时间
            val pageTime = System.currentTimeMillis()
            var tempIndex = pageTimeList.size
            while (tempIndex <= index) {
                pageTimeList.add(pageTime)
                tempIndex++
            }
            pageTime
        }
    }

    /**
     * Runs the block inline when already on the main thread, and otherwise posts it to the main
     * looper. Because of this, every task callback reaches callers on the main thread.
     */
    private fun runOnUIThread(method: () -> Unit) {
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            mUIHandler.post {
                method()
            }
        } else {
            method()
        }
    }

    /**
     * Example: id "s1", page 3, 800x600 gives "s1-3-800-600".
     */
    private fun createCacheKey(id: String, index: Int, width: Int, height: Int): String {
        return "$id-$index-$width-$height"
    }


    interface OnPageContentChangedListener {
        /**
         * Receives the changed page indexes with duplicates removed, and the set may be empty.
         */
        fun onContentChanged(indexList: Set<Int>)
    }


    /**
     * Reads a copy of the slide content offset, moves it down by offsetY, and writes it back. The
     * content view is redrawn only when it is a ViewGroup.
     */
    private fun offsetContent(offsetY: Float) {
        val slideContentOffset = mMXBoard.slidesManager.getSlideContentOffsetByClone()
        //修改图片位置
        slideContentOffset.y += offsetY
        mMXBoard.slidesManager.setSlideContentOffset(contentOffset = slideContentOffset)
        val contentView = mMXBoard.boardView.contentView
        if (contentView is android.view.ViewGroup) {
            contentView.invalidate()
        }
    }
}

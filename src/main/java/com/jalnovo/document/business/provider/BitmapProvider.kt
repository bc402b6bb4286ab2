/*
 * Supplies rendered page bitmaps for an opened document, either synchronously through
 * getPageBitmap or asynchronously through loadPage. Both reuse results from mBitmapCache under a
 * key built from md5, size and page index. Rendering, open state, md5, task execution and
 * UI-thread dispatch come from the AbsAndroidProvider base. loadPage shrinks requests for
 * landscape pages to two thirds of the screen width and wraps the caller's listener so that each
 * finished task calls cancelTask with its id and caches its result. The pool is consulted for new
 * bitmaps only when usedBitmapPool is set.
 */
package com.jalnovo.document.business.provider

import android.graphics.Bitmap
import com.evrebex.synevel.log.NLog
import com.jalnovo.document.business.task.BitmapTask
import com.jalnovo.document.business.task.OnTaskListener
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

/**
 * @brief Bitmap 提供者
 */
class BitmapProvider(
    private val mEnableDiscardOldest: Boolean = true,
    private val mScreenWidth: Int,
    private val mScreenHeight: Int
) : AbsAndroidProvider<Bitmap>(mEnableDiscardOldest) {

    internal val mBitmapCache by lazy(LazyThreadSafetyMode.NONE) { BitmapCache() }

    /**
     * 最大宽度的绘制阈值：屏幕宽度的 2/3
     */
    private val mMaxSize: Int = (mScreenWidth * 2 / 3F).roundToInt()

    override fun getMd5(): String? = mMd5

    /**
     * Bitmaps drawn here are never stored in mBitmapCache, so only results from loadPage become
     * later cache hits.
     */
    override fun getPageBitmap(index: Int, width: Int, height: Int): Bitmap? {
        if (mOpenSuccess) {
            // fall back to the page size when no valid size is requested
            var w = width
            var h = height
            // A non-positive width or height replaces both values, so a request of 0 x 500 renders
            // at the page's full width and height.
            if (width <= 0 || height <= 0) {
                w = mRender.getPageWidth()
                h = mRender.getPageHeight()
            }
            NLog.d(TAG, "getPageBitmap width: $width, height: $height, w: $w, h: $h")

            // has cache
            mMd5?.let {
                val key = createCacheKey(it, w, h, index)
                val cache = mBitmapCache.get(key)
                NLog.d(TAG, "getPageBitmap key: $key, cache: $cache")
                if (cache != null) {
                    return cache
                }
            }
            // On a cache miss the page is rendered on the calling thread into a new or pooled
            // bitmap.
            val bitmap = createBitmap(w, h)
            mRender.render(index, bitmap)
            return bitmap
        }
        return null
    }

    override fun drawPageBitmap(index: Int, targetBitmap: Bitmap): Boolean {
        return mRender.render(index, targetBitmap)
    }

    /**
     * 异步加载 Bitmap
     */
    override fun loadPage(
        index: Int,
        width: Int,
        height: Int,
        listener: OnTaskListener<Bitmap>
    ): String {
        // An empty string is returned here and on a cache hit, where the listener has already been
        // called synchronously, so callers get no task id to cancel in those cases.
        if (!mOpenSuccess) {
            listener.onFailure()
            return ""
        }

        // The render's page size is preferred, and the separate width and height getters are used
        // only when it is null; these page dimensions decide whether to shrink.
        val size = mRender.getPageSize()
        var w = 0
        var h = 0
        if (null == size) {
            w = mRender.getPageWidth()
            h = mRender.getPageHeight()
        } else {
            w = size.first
            h = size.second
        }
        val targetSize = getTargetSize(width, height, w, h)
        w = targetSize.first
        h = targetSize.second

        // has cache
        mMd5?.let {
            val key = createCacheKey(it, w, h, index)
            val cache = mBitmapCache.get(key)
            NLog.d(TAG, "loadPage key: $key, cache: $cache")
            if (cache != null) {
                listener.onSuccess(cache)
                return ""
            }
        }

        val taskId = UUID.randomUUID().toString()
        // listener wrapper, bind taskId
        // 监听器包装了一层，这样，在百分百加载成功后，可以做监听回收处理
        val tempListener = object : OnTaskListener<Bitmap> {
            override fun onSuccess(result: Bitmap) {
                runOnUIThread {
                    cancelTask(taskId)
                    mMd5?.let {
                        val key = createCacheKey(it, w, h, index)
                        // The key is rebuilt from the same w, h and index captured above, so a
                        // later loadPage with the same request hits this entry.
                        mBitmapCache.cache(key, result)
                        NLog.d(TAG, "loadPage success key: $key, result: $result")
                    }
                    listener.onSuccess(result)
                }
            }

            override fun onFailure() {
                runOnUIThread {
                    cancelTask(taskId)
                    listener.onFailure()
                }
            }

            override fun onCancel() {
                runOnUIThread {
                    cancelTask(taskId)
                    listener.onCancel()
                }
            }

            override fun onProgress(progress: Int, total: Int) {
                runOnUIThread {
                    listener.onProgress(progress, total)
                }
            }
        }
        // The target bitmap is allocated now, on the calling thread, and handed to the task to
        // render into.
        val task = BitmapTask(
            mRender,
            index,
            w,
            h,
            this@BitmapProvider.createBitmap(w, h),
            tempListener
        )
        execute(taskId, task)
        return taskId
    }

    /**
     * 创建缓存 key
     */
    internal fun createCacheKey(md5: String, width: Int, height: Int, index: Int): String {
        // Example: md5 abc, 720 x 540, page 3 gives abc_720_540_3.
        return "${md5}_${width}_${height}_${index}"
    }

    // 是否使用 bitmap pool
    var usedBitmapPool: Boolean = false

    /**
     * When usedBitmapPool is set, mBitmapCache is asked first; if it returns nothing, a new
     * ARGB_8888 bitmap is allocated.
     */
    private fun createBitmap(width: Int, height: Int): Bitmap {
        var bitmap: Bitmap? = null
        if (usedBitmapPool) {
            bitmap = mBitmapCache.tryGetBitmapFromPools(width, height)
        }
        if (null == bitmap) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        return bitmap!!
    }

    /**
     * 计算加载尺寸
     * 1. 如果页面高比宽大，按照请求尺寸加载
     * 2. 否则请求宽度超过最大宽度阈值时，按照阈值等比加载
     */
    private fun getTargetSize(requestW: Int, requestH: Int, pageW: Int, pageH: Int): Pair<Int, Int> {
        // Portrait pages keep the requested size unchanged, even when it is wider than mMaxSize.
        if (pageW < pageH) {
            return Pair(requestW, requestH)
        }

        var w = requestW
        var h = requestH

        // Example with mMaxSize 720 and an 800 x 600 page: a 1000 x 750 request gives w 720 and h
        // = round(720 * 600 / 800) = 540. A 600-wide request passes through as is.
        if (requestW > mMaxSize) {
            w = mMaxSize
            h = ((w * pageH).toFloat() / pageW).roundToInt()
        }

        return Pair(w, h)
    }

    companion object {
        private const val TAG = "BitmapProvider"
    }
}

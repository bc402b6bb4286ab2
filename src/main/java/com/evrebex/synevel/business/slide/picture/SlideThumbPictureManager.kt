/*
 * Produces slide thumbnail bitmaps for the board and keeps them in a byte-bounded LRU cache keyed
 * by slide id, pixel size and color or gray style. A UI-thread request is answered from the cache,
 * or else rendered on a three-thread pool and then cached and delivered on the main thread. A
 * synchronous overload renders on the calling thread and returns the bitmap without caching it.
 * Every requested size is remembered, so a content change on a slide can drop that slide's entries
 * for all known sizes in both styles. release() tears down the cache, the reuse pool, the
 * executor, pending main-thread posts and the change subscription.
 */
package com.evrebex.synevel.business.slide.picture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.business.utils.checkRunOnUIThread
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SlideThumbPictureManager(private val mxBoard: MXBoard): ContentChangedManager.OnContentChangedListener {

    companion object {
        private const val TAG = "PictureThumbnailProvider"

        private const val COLOR = "color"
        private const val GRAY = "gray"

        /**
         * Budget in bytes, since sizeOf reports allocationByteCount; a 400x300 ARGB_4444 thumbnail
         * takes 240,000 bytes, so 43 of them fit before eviction starts.
         */
        private const val CACHE_SIZE = 10 * 1024 * 1024

        /**
         * Once the pool holds this many bitmaps, addReusableBitmap ignores further offers.
         */
        private const val MAX_REUSABLE_SIZE = 10
    }

    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Holds "width_height" strings for every size requested since the last release;
     * onContentChanged rebuilds cache keys from it.
     */
    private val mSizeSet: MutableSet<String> by lazy {
        HashSet()
    }

    // Evicted or removed thumbnails may still be shown by a listener, so they are not pooled
    internal val mThumbnailCache: LruCache<String, Bitmap> by lazy {
        object : LruCache<String , Bitmap>(CACHE_SIZE) {

            override fun sizeOf(key: String, value: Bitmap): Int {
                return value.allocationByteCount
            }

            /**
             * This runs for eviction, remove and evictAll alike; a bitmap leaving the cache has
             * already been delivered to a listener, so it is not offered to the reuse pool.
             */
            override fun entryRemoved(evicted: Boolean, key: String?, oldValue: Bitmap?, newValue: Bitmap?) {
                NLog.d(TAG, "entryRemoved ==========> evicted: $evicted, key: $key, oldValue: $oldValue, newValue: $newValue")
            }
        }
    }


    /**
     * Iterating a synchronizedSet requires holding its lock, which getBitmapFromReusableSet does
     * explicitly.
     */
    private val mReusableBitmaps: MutableSet<Bitmap> by lazy {
        Collections.synchronizedSet(HashSet(10))
    }


    /**
     * Null until the first asynchronous request and again after release; initExecutor recreates it
     * on demand.
     */
    private var mThreadPoolExecutor: ExecutorService? = null

    private val contentChangedManager = mxBoard.contentChangedManager

    init {
        // The subscription lasts until release() unregisters it.
        contentChangedManager.registerListener(this)
    }


    /**
     * Only change types that need a new picture invalidate anything, and an index with no slide id
     * does nothing. With sizes {"200_150","400_300"}, four keys are removed for that slide.
     */
    override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
        if (contentChangedManager.isNeedSavePicture(type)) {
            val slideId = mxBoard.slidesManager.getSlideId(index)
            NLog.d(TAG, "onContentChanged ========> index: $index, slideId: $slideId")
            slideId?.let {
                for (size in mSizeSet) {
                    for (grayStyle in arrayListOf(true, false)) {
                        val cacheKey = createCacheKey(it, size, createStyle(grayStyle))
                        // The removed bitmap may still be shown by a listener, so it is not pooled.
                        mThumbnailCache.remove(cacheKey)
                    }
                }
            }
        }
    }

    /**
     * Must be called on the UI thread. The listener gets onFailure when the index has no slide id
     * or no slide. Otherwise it gets onSuccess, synchronously on a cache hit or later from a
     * main-thread post after rendering.
     */
    fun getThumbnailBitmapAt(index: Int, width: Int, height: Int, listener: OnGetThumbnailListener, grayStyle: Boolean = false) {
        NLog.d(TAG, "getThumbnailBitmapAt ========> index: $index, width: $width, height: $height")
        checkRunOnUIThread()

        val slideId = mxBoard.slidesManager.getSlideId(index)
        if (slideId == null) {
            listener.onFailure(index)
            return
        }
        val slide = mxBoard.slidesManager.getSlideByCopy(index)
        if (slide == null) {
            listener.onFailure(index)
            return
        }
        val size = createSize(width, height)
        val style = createStyle(grayStyle)
        val cacheKey = createCacheKey(slideId, size, style)

        val lruBitmap = mThumbnailCache.get(cacheKey)
        // A recycled cached bitmap counts as a miss; the rerendered one then replaces it through
        // put.
        if (lruBitmap != null && !lruBitmap.isRecycled) {
            listener.onSuccess(index, lruBitmap)
        }else {
            addSize(width, height)
            initExecutor()
            // The pool is searched on the UI thread before submission, and the task captures the
            // result, allocating only if nothing matched.
            var reusableBitmap = getBitmapFromReusableSet(width, height)
            val executor = mThreadPoolExecutor!!
            // Render off the main thread, then cache and deliver the result on the UI thread
            executor.submit(Runnable {
                if (reusableBitmap == null) {
                    reusableBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
                }
                val tmpCanvas = Canvas(reusableBitmap!!)
                // Clears leftover pixels, which matters when a pooled bitmap is reused.
                tmpCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                // Maps the configured picture size onto the thumbnail size; see getScaleFactor.
                val scaledFactor = getScaleFactor(width.toFloat(), height.toFloat())
                tmpCanvas.scale(scaledFactor, scaledFactor)

                mxBoard.slidesManager.drawSlideBitmapByCanvas(slide, tmpCanvas, false, grayStyle, width, height, true)

                runOnUIThread {
                    // shutdownNow in release marks this captured executor as shut down, so results
                    // of in-flight tasks are dropped rather than cached or delivered.
                    if (executor.isShutdown) return@runOnUIThread
                    mThumbnailCache.put(cacheKey, reusableBitmap!!)
                    listener.onSuccess(index, reusableBitmap!!)
                }
            })
        }

    }

    /**
     * Runs on the calling thread with no thread check. It returns either the shared cached
     * instance or a freshly drawn bitmap that is never put into the cache.
     */
    fun getThumbnailBitmapAt(slide: Slide, width: Int, height: Int, grayStyle: Boolean = false): Bitmap {
        val slideId = slide.id
        val size = createSize(width, height)
        val style = createStyle(grayStyle)
        val cacheKey = createCacheKey(slideId, size, style)
        val lruBitmap = mThumbnailCache.get(cacheKey)
        if (lruBitmap != null && !lruBitmap.isRecycled) {
            return lruBitmap
        }else {
            addSize(width, height)
            var result = getBitmapFromReusableSet(width, height)
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
            }
            val canvas = Canvas(result!!)
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            val factor = getScaleFactor(width.toFloat(), height.toFloat())
            // setMatrix replaces the canvas matrix with a pure scale, matching what canvas.scale
            // does on a fresh canvas in the asynchronous path.
            val matrix = Matrix()
            matrix.postScale(factor, factor)
            canvas.setMatrix(matrix)
            mxBoard.slidesManager.drawSlideBitmapByCanvas(slide, canvas,false, grayStyle, width, height, false)
            return result
        }
    }

    fun release() {
        mSizeSet.clear()
        // The cache is emptied before the pool is cleared.
        mThumbnailCache.evictAll()
        mReusableBitmaps.clear()
        mThreadPoolExecutor?.shutdownNow()
        mThreadPoolExecutor = null

        // Cancels deliveries that worker threads posted but that have not run yet, so no listener
        // is called after release.
        mHandler.removeCallbacksAndMessages(null)
        contentChangedManager.unRegisterListener(this)
    }

    private fun createSize(width: Int, height: Int) = width.toString() + "_" + height.toString()

    private fun createStyle(grayStyle: Boolean) = if (grayStyle) GRAY else COLOR

    /**
     * For example, slide "s1" at 200x150 in gray gives "s1_200_150_gray".
     */
    private fun createCacheKey(slideId: String, size: String?, style: String) = slideId + "_" + size + "_" + style


    private fun addSize(width: Int, height: Int) {
        mSizeSet.add(width.toString() + "_" + height.toString())
    }

    /**
     * Taking the larger ratio makes the drawing fill both dimensions, and the excess in the other
     * one is cropped. With a 1920x1080 picture and a 320x240 thumbnail, scaleX is 0.167 and scaleY
     * is 0.222. The result is 0.222, so the drawn width is about 427 pixels, clipped to 320.
     */
    private fun getScaleFactor(width: Float, height: Float): Float{
        val scaleX = width / mxBoard.config.pictureConfig.width
        val scaleY = height / mxBoard.config.pictureConfig.height
        NLog.d(TAG, "getScaleFactor ========> scaleX: $scaleX, scaleY: $scaleY")
        return Math.max(scaleX, scaleY)
    }

    internal fun addReusableBitmap(bitmap: Bitmap) {
        if (mReusableBitmaps.size < MAX_REUSABLE_SIZE) {
            mReusableBitmaps.forEach {
                if (bitmap == it) {
                    NLog.d(TAG, "addReusableBitmap ========> bitmap has exist, return")
                    return
                }
            }
            mReusableBitmaps.add(bitmap)
        }
    }

    // Takes a mutable, unrecycled bitmap of the requested size out of the pool, dropping unusable ones
    private fun getBitmapFromReusableSet(width: Int, height: Int): Bitmap? {
        if (mReusableBitmaps.isEmpty()) {
            return null
        }
        val reusableBitmaps = mReusableBitmaps
        synchronized(reusableBitmaps) {
            val iterator = reusableBitmaps.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                when {
                    // Canvas needs a mutable bitmap and recycled ones cannot be drawn into, so
                    // both kinds are discarded while scanning.
                    !item.isMutable || item.isRecycled -> iterator.remove()
                    // Only an exact size match is handed out; a bitmap of another size stays
                    // pooled.
                    item.width == width && item.height == height -> {
                        iterator.remove()
                        return item
                    }

                }
            }
        }
        return null
    }

    /**
     * Builds a new three-thread pool when none exists or the current one has been shut down, and
     * otherwise keeps the existing pool.
     */
    private fun initExecutor(){
        mThreadPoolExecutor?.let {
            if (it.isShutdown) {
                mThreadPoolExecutor = Executors.newFixedThreadPool(3)
            }
        }?:let {
            mThreadPoolExecutor = Executors.newFixedThreadPool(3)
        }
    }

    /**
     * Runs inline when already on the main thread. Otherwise it posts through mHandler, whose
     * queue release() clears.
     */
    private fun runOnUIThread(method: ()-> Unit) {
        val uiThread = Looper.getMainLooper().thread
        val currentThread = Thread.currentThread()

        if (uiThread == currentThread) {
            method.invoke()
        }else {
            mHandler.post { method.invoke() }
        }
    }
}

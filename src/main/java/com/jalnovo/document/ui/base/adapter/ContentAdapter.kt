/*
 * Shows document pages as ImageViews in a RecyclerView. Each item is bound from the shared cache,
 * then from a single prefetched bitmap, then from an asynchronous provider load. startLoader names
 * the first-screen positions; binding or loading those pages marks them done. The listener fires
 * once, when all are done or after 2.5 s, whichever comes first. While item sizes change,
 * startChangedSize and endChangedSize toggle openLoader so that binding stops after the cache
 * step. setItemWidth and setItemHeight should be called before holders are created or pages are
 * loaded, since both read those fields.
 */
package com.jalnovo.document.ui.base.adapter

import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.log.NLog
import com.jalnovo.document.R
import com.jalnovo.document.business.provider.IProvider
import com.jalnovo.document.business.task.OnTaskListener
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.UUID
import kotlin.LazyThreadSafetyMode

class ContentAdapter(private val mProvider: IProvider<Bitmap>) :
    RecyclerView.Adapter<ContentAdapter.ImageHolder>() {

    companion object {
        private const val TAG = "ContentAdapter"

        private const val MSG_LOADER_COMPLETED = 1
        private const val LOADER_DELAYED_TIME = 2500L
    }

    private data class PrefetchInfo(var position: Int, var bitmap: Bitmap?)
    /**
     * Holds the adapter weakly so that a pending timeout message does not keep it alive. The
     * no-argument Handler uses the looper of the thread that first touches mHandler.
     */
    private class InnerHandler(adapter: ContentAdapter) : Handler() {
        private val mWeak = WeakReference<ContentAdapter>(adapter)
        override fun handleMessage(msg: Message) {
            NLog.d(TAG, "InnerHandler ========> what: ${msg.what}")
            val adapter = mWeak.get() ?: return
            when (msg.what) {
                MSG_LOADER_COMPLETED -> adapter.notifyLoaderComplete()
            }
        }
    }

    class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated item layout's root must be an ImageView; otherwise this cast throws.
         */
        val contentView = itemView as ImageView
    }

    interface OnFirstLoaderListener {
        /**
         *  首屏已经加载结束，可以隐藏 loader 
         */
        fun onLoaderComplete()
    }

    /**
     * Holds at most one prefetched page. A newer prefetch overwrites it, and binding that position
     * consumes it.
     */
    private val mPrefetchInfo by lazy(LazyThreadSafetyMode.NONE) { PrefetchInfo(-1, null) }
    /**
     * Maps each first-screen position to whether it has been shown yet.
     */
    private val mStartPositions by lazy(LazyThreadSafetyMode.NONE) { HashMap<Int, Boolean>() }
    private val mHandler by lazy(LazyThreadSafetyMode.NONE) { InnerHandler(this) }
    /**
     * Random per adapter; used in cache keys when the provider gives no md5.
     */
    private val mUuid by lazy(LazyThreadSafetyMode.NONE) { UUID.randomUUID().toString() }
    private var mFirstLoaderListener: OnFirstLoaderListener? = null

    private var mItemWidth = 0
    private var mItemHeight = 0

    //  开启loading开关，默认为开启的
    var openLoader = true

    fun startLoader(listener: OnFirstLoaderListener, vararg positions: Int) {
        mStartPositions.clear()
        // Negative positions are skipped and repeats collapse. If none are left, the method
        // returns before storing the listener, so that listener is never called.
        positions.forEach { if (it >= 0) mStartPositions[it] = false }
        NLog.d(TAG, "startLoader size: ${mStartPositions.size}")
        if (mStartPositions.isEmpty()) {
            return
        }

        mFirstLoaderListener = listener
        // Restarting replaces any earlier timeout, so the 2500 ms fallback counts from the latest
        // call.
        mHandler.removeMessages(MSG_LOADER_COMPLETED)
        mHandler.sendEmptyMessageDelayed(MSG_LOADER_COMPLETED, LOADER_DELAYED_TIME)
    }

    private fun tryNotifyLoaderComplete(position: Int) {
        NLog.d(TAG, "tryNotifyLoaderComplete position: $position, size: ${mStartPositions.size}")

        if (mFirstLoaderListener == null || mStartPositions.isEmpty()) return

        // Positions not registered are ignored. For example, with {0,1,2} registered, binding 0
        // and 1 leaves 2 false, and only binding 2 fires the listener.
        if (mStartPositions[position] != null) mStartPositions[position] = true

        var flag = true
        for ((_, isHasLoader) in mStartPositions) {
            if (!isHasLoader) {
                flag = false
                break
            }
        }

        if (flag) {
            notifyLoaderComplete()
        }
    }

    private fun notifyLoaderComplete() {
        NLog.d(TAG, "notifyLoaderCompleted listener callback complete", Exception())

        // 首屏条目全部加载完成，或者超过 LOADER_DELAYED_TIME 延时后回调
        mHandler.removeCallbacksAndMessages(null)
        mFirstLoaderListener?.onLoaderComplete()
        // Clearing the listener and the positions makes later tryNotifyLoaderComplete calls return
        // early, so the callback runs once per startLoader.
        mFirstLoaderListener = null
        mStartPositions.clear()
    }

    /**
     *  预下载
     */
    fun prefetch(position: Int, onResult: ((Boolean) -> Unit)?) {
        // Uses the item size current at call time. onCancel reports nothing, so onResult runs only
        // on success or failure.
        mProvider.loadPage(position, mItemWidth, mItemHeight, object : OnTaskListener<Bitmap> {

            override fun onSuccess(result: Bitmap) {
                NLog.d(TAG, "prefetch onSuccess position: $position")
                // Only the latest successful prefetch is kept.
                mPrefetchInfo.position = position
                mPrefetchInfo.bitmap = result
                onResult?.invoke(true)
            }
            override fun onProgress(progress: Int, total: Int) {}
            override fun onCancel() {}
            override fun onFailure() {
                NLog.d(TAG, "prefetch onFailure position: $position")
                onResult?.invoke(false)
            }
        })
    }

    /**
     *  开始切换item的大小，在这期间，需要关闭loader
     */
    fun startChangedSize() {
        NLog.d(TAG, "startChangedSize openLoader: $openLoader")
        // While openLoader is false, onBindViewHolder shows only bitmaps stored by putCache and
        // starts no load. The clear drops bitmaps stored at the old size.
        openLoader = false
        CacheManager.getInstance().clear()
    }

    fun putCache(key: Int, value: Bitmap) {
        NLog.d(TAG, "putCache key: $key, value: $value")
        CacheManager.getInstance().put(getCacheKey(key), value)
    }

    /**
     *  切换item的大小结束，需要打开loader
     */
    fun endChangedSize() {
        NLog.d(TAG, "endChangedSize openLoader: $openLoader")
        openLoader = true
    }

    /**
     *  资源的回收
     */
    fun release() {
        // Drops the prefetch, the cache and the pending timeout; the first-screen listener and
        // positions are left as they are.
        mPrefetchInfo.position = -1
        mPrefetchInfo.bitmap = null
        CacheManager.getInstance().clear()
        mHandler.removeCallbacksAndMessages(null)
    }

    fun setItemWidth(width: Int) {
        mItemWidth = width
    }

    fun setItemHeight(height: Int) {
        mItemHeight = height
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_document_main_item, parent, false)
        // Size is fixed when a holder is created. Later setItemWidth or setItemHeight calls affect
        // only new holders and load requests.
        view.layoutParams.width = mItemWidth
        view.layoutParams.height = mItemHeight
        return ImageHolder(view)
    }

    override fun getItemCount(): Int {
        return mProvider.getPageCount()
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        var result = trySetCache(holder, position)
        NLog.d(TAG, "onBindViewHolder openLoader: $openLoader, position: $position," +
                "trySetCache result: $result")
        // When openLoader is false, binding ends here whether or not the cache had the page.
        if (result) return

        result = trySetPrefetchInfo(holder, position)
        NLog.d(TAG, "onBindViewHolder trySetPrefetchInfo result: $result")
        if (result) {
            holder.contentView.tag = position
            // A prefetched bitmap counts toward the first-screen check just like a finished load.
            tryNotifyLoaderComplete(position)
            return
        }

        // The tag records which position this holder now shows. If the holder is rebound before
        // the load finishes, the tag changes and onSuccess drops the stale bitmap.
        holder.contentView.tag = position
        mProvider.loadPage(position, mItemWidth, mItemHeight, object : OnTaskListener<Bitmap> {

            override fun onSuccess(result: Bitmap) {
                NLog.d(TAG, "onSuccess position: $position, tag: ${holder.contentView.tag}")
                val tag = holder.contentView.tag
                if (tag !is Int || position != tag) {
                    return
                }

                holder.contentView.setImageBitmap(result)
                tryNotifyLoaderComplete(position)
            }
            override fun onProgress(progress: Int, total: Int) {}
            override fun onCancel() {}
            // A failed load leaves its position unmarked, so a first-screen wait then ends only
            // through the timeout.
            override fun onFailure() {}
        })
    }

    private fun trySetCache(holder: ImageHolder, position: Int): Boolean {
        val cache = CacheManager.getInstance().get(getCacheKey(position))
        NLog.d(TAG, "trySetCache cache: ${cache != null}")
        cache?.let { holder.contentView.setImageBitmap(it) }
        // The result depends only on openLoader, not on a cache hit. With openLoader true, a
        // cached bitmap is shown and the page is still loaded again.
        return !openLoader
    }

    private fun trySetPrefetchInfo(holder: ImageHolder, position: Int): Boolean {
        val prefetchPosition = mPrefetchInfo.position
        val prefetchBitmap = mPrefetchInfo.bitmap
        // Keeps the prefetch and returns false when it is empty or belongs to another position. A
        // match is shown and then cleared, so it is used once.
        if (prefetchPosition < 0 || prefetchBitmap == null) return false
        if (position != prefetchPosition) return false

        holder.contentView.setImageBitmap(prefetchBitmap)
        mPrefetchInfo.position = -1
        mPrefetchInfo.bitmap = null
        return true
    }

    private fun getCacheKey(position: Int): String {
        val md5 = mProvider.getMd5()
        // For example, md5 "abc" with position 5 gives "abc_5". An empty or null md5 uses the
        // adapter's UUID instead, which keeps the keys of different adapters apart.
        val key = if (TextUtils.isEmpty(md5)) {
            "${mUuid}_$position"
        } else {
            "${md5}_$position"
        }

        NLog.d(TAG, "getCacheKey md5: $md5, key: $key")
        return key
    }
}

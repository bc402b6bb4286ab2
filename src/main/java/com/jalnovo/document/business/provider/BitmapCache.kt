/*
 * Evicted bitmaps feed the pool that tryGetBitmapFromPools draws on by width and height.
 */
package com.jalnovo.document.business.provider

import android.graphics.Bitmap
import android.util.LruCache

/**
 * 页面 Bitmap 的内存缓存（按字节计，最多可用内存的 1/8）；被挤出的 Bitmap 进入复用池
 */
class BitmapCache {
    private val mPool = BitmapPool()

    /**
     * A 512 MB heap allows 64 MB, about eight 1920x1080 ARGB_8888 pages.
     */
    private val mCache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.allocationByteCount

        override fun entryRemoved(evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
            // Bitmaps replaced under the same key are not evicted, so never pooled.
            if (evicted) {
                mPool.put(oldValue)
            }
        }
    }

    fun get(key: String): Bitmap? = mCache.get(key)

    fun cache(key: String, bitmap: Bitmap) {
        mCache.put(key, bitmap)
    }

    fun tryGetBitmapFromPools(width: Int, height: Int): Bitmap? = mPool.get(width, height)

    fun clear() {
        // evictAll pools every entry, so releasing the pool next drops them all.
        mCache.evictAll()
        mPool.release()
    }
}

/*
 * A process-wide LRU bitmap cache keyed by string, created lazily on the first getInstance call
 * and shared by every caller of get, put and clear.
 */
package com.jalnovo.document.ui.base.adapter

import android.graphics.Bitmap
import android.util.LruCache

/**
 * 文档条目已显示的 Bitmap 缓存（按字节计，最多可用内存的 1/8）
 */
class CacheManager private constructor() {
    /**
     * Capacity is one eighth of max heap in bytes, measured by allocationByteCount; a 256 MB heap
     * allows 32 MB of bitmaps.
     */
    private val mCache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.allocationByteCount
    }

    fun get(key: String): Bitmap? = mCache.get(key)

    fun put(key: String, value: Bitmap) {
        mCache.put(key, value)
    }

    fun clear() {
        mCache.evictAll()
    }

    companion object {
        private val sInstance by lazy { CacheManager() }

        @JvmStatic
        fun getInstance(): CacheManager = sInstance
    }
}

/*
 * Keeps up to ten soft-referenced bitmaps so callers can reuse a buffer of matching size instead
 * of allocating one. put adds a bitmap unless the pool is full or already holds it. get scans for
 * an entry with the exact width and height and hands it over by removing it. Entries that the
 * garbage collector has cleared, or that are recycled or immutable, are pruned during get.
 */
package com.jalnovo.document.business.provider

import android.graphics.Bitmap
import android.util.Log
import java.lang.ref.SoftReference
import java.util.Collections
import java.util.HashSet

/**
 * @brief Bitmap 可重用池
 * @note 当新建 Bitmap 时优先从池中取
 */
class BitmapPool {

    /**
     * Soft references let the collector reclaim pooled bitmaps under memory pressure, which is why
     * get must handle a null referent.
     */
    private val mPools by lazy { Collections.synchronizedSet(HashSet<SoftReference<Bitmap>>()) }

    /**
     * 保存可重用的 bitmap
     */
    fun put(bitmap: Bitmap) {
        // Cleared references still count toward MAX_POOL_SIZE, so new bitmaps can be rejected
        // until a get call prunes them.
        if (mPools.size >= MAX_POOL_SIZE) {
            return
        }

        for (bitmapSoftReference in mPools) {
            if (bitmap == bitmapSoftReference.get()) {
                Log.i(TAG, "put ========> bitmap has exist, return")
                return
            }
        }

        mPools.add(SoftReference(bitmap))
    }

    /**
     * 获取 bitmap
     */
    fun get(width: Int, height: Int): Bitmap? {
        val reusableBitmaps = if (mPools.isNotEmpty()) mPools else null
        reusableBitmaps?.let {
            synchronized(it) {
                val iterator = it.iterator()
                var item: Bitmap?
                while (iterator.hasNext()) {
                    item = iterator.next().get()
                    if (null == item) {
                        iterator.remove()
                        continue
                    }
                    // Only mutable, unrecycled bitmaps can be drawn into again; any other entry is
                    // dropped from the pool.
                    if (item.isMutable && !item.isRecycled) {
                        if (item.width == width && item.height == height) {
                            iterator.remove()
                            return item
                        }
                    } else {
                        iterator.remove()
                    }
                }
            }
        }

        return null
    }

    /**
     * 清空池中所有 Bitmap
     */
    fun release() {
        mPools.clear()
    }

    companion object {
        private const val TAG = "BitmapPool"

        private const val MAX_POOL_SIZE = 10
    }
}

/*
 * Gathers per-slide picture results into batches, so each caller gets one callback for a whole set
 * of slide indexes. A request first records an empty PictureCacheBean per index for its listener,
 * then asks for each index separately. Every per-index answer is copied into the matching slot of
 * every waiting listener. A listener gets onSuccess with its full map once all its slots have a
 * file path and slide id, or onFailure as soon as any of its indexes fails. Either way it is then
 * dropped.
 */
package com.evrebex.synevel.business.slide.picture

import android.util.ArrayMap
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.slide.picture.cache.PictureCacheBean
import com.evrebex.synevel.business.utils.checkRunOnUIThread
import com.evrebex.synevel.log.NLog

open class SlidePictureManager(private val mMxBoard: MXBoard) : BasePictureManager(mMxBoard) {

    /**
     * Maps each pending listener to its index-to-bean slots. An entry exists only while its batch
     * is waiting.
     */
    private val mOnGetPictureListeners: ArrayMap<OnGetPictureListener, ArrayMap<Int, PictureCacheBean>> by lazy {
        ArrayMap<OnGetPictureListener, ArrayMap<Int, PictureCacheBean>>()
    }

    override fun release() {
        super.release()
        // Pending listeners are dropped without any callback.
        mOnGetPictureListeners.clear()
    }

    // 取消监听
    fun cancel(onGetPictureListener: OnGetPictureListener) {
        // Later results for its indexes find no slot for it and are not delivered.
        mOnGetPictureListeners.remove(onGetPictureListener)
    }

    fun getAllSlidePicturePath(grayStyle: Boolean, onGetPictureListener: OnGetPictureListener) {
        checkRunOnUIThread()
        val indexList = ArrayList<Int>()
        val slideSize = mMxBoard.slidesManager.getTotalSlideSize()
        // The do-while runs only when slideSize > 0, so three slides give [0, 1, 2]. With zero
        // slides the list stays empty and no per-index request is made.
        if (slideSize > 0) {
            var index = 0
            do {
                indexList.add(index++)
            } while (index < slideSize)
        }
        getSlidePicturePathAt(grayStyle, indexList, onGetPictureListener)
    }

    fun getSlidePicturePathAt(grayStyle: Boolean, indexes: ArrayList<Int>, onGetPictureListener: OnGetPictureListener) {
        checkRunOnUIThread()
        // Slots are registered before any request, so an answer arriving during the loop finds
        // them.
        cachePictureListener(indexes, onGetPictureListener)
        for (index in indexes) {
            // Each index goes through the single-index overload, and the anonymous listener
            // forwards its answer into the shared batching below.
            getSlidePicturePathAt(grayStyle, index, object : OnGetPictureListener {

                override fun onSuccess(result: ArrayMap<Int, PictureCacheBean>) {
                    callbackSuccess(index, result)
                }

                override fun onFailure(index: Int) {
                    callbackFail(index)
                }

            })
        }
    }

    private fun callbackSuccess(index: Int, result: ArrayMap<Int, PictureCacheBean>) {
        // A result without this index, or with no file path or slide id, counts as a failure for
        // that index.
        val bean = result[index]
        if (bean == null) {
            callbackFail(index)
            return
        }
        val filePath = bean.filePath
        val dirPath = bean.fileDirPath
        val slideId = bean.slideId
        if (filePath.isNullOrEmpty() || slideId.isNullOrEmpty()) {
            callbackFail(index)
            return
        }
        // Listeners to remove are collected and removed after the loop, not while iterating the
        // map.
        val removeList = ArrayList<OnGetPictureListener>()
        val iterator = mOnGetPictureListeners.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            // Fills every listener waiting on this index, so two batches sharing a slide are both
            // served by one answer.
            for (item in value) {
                if (item.value.index == index) {
                    item.value.slideId = slideId
                    item.value.filePath = filePath
                    item.value.fileDirPath = dirPath
                }
            }
            // A batch is complete only when every slot has both a file path and a slide id.
            // Example: a listener waiting on [0, 1] stays pending after index 0 succeeds, then
            // gets onSuccess with both beans once index 1 succeeds.
            var isSuccess = true
            for (item in value) {
                val temp = item.value.filePath
                val temp2 = item.value.slideId
                if (temp.isNullOrEmpty() || temp2.isNullOrEmpty()) {
                    isSuccess = false
                }
            }
            NLog.d(TAG, "callbackSuccess ==========> index: $index, isSuccess: $isSuccess")
            if (isSuccess) {
                key.onSuccess(value)
                removeList.add(key)
            }
        }
        if (removeList.isNotEmpty()) {
            mOnGetPictureListeners.removeAll(removeList)
        }
        NLog.d(TAG, "callbackSuccess ==========> size: ${mOnGetPictureListeners.size}")
    }

    private fun callbackFail(index: Int) {
        val removeList = ArrayList<OnGetPictureListener>()
        val iterator = mOnGetPictureListeners.iterator()
        while (iterator.hasNext()) {
            var remove = false
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            // Any listener whose batch holds the failed index is told once and dropped. So one
            // failing slide fails the whole batch, and later results for its other indexes are
            // ignored.
            for (item in value) {
                if (item.value.index == index) {
                    remove = true
                }
            }
            NLog.d(TAG, "callbackFail ==========> index: $index, isRemove: $remove, key: $key")
            if (remove) {
                key.onFailure(index)
                removeList.add(key)
            }
        }
        if (removeList.isNotEmpty()) {
            mOnGetPictureListeners.removeAll(removeList)
        }
        NLog.d(TAG, "callbackFail ==========> size: ${mOnGetPictureListeners.size}")
    }

    private fun cachePictureListener(indexList: ArrayList<Int>, onGetPictureListener: OnGetPictureListener) {
        // The listener's existing map is reused and cleared, so a new request with the same
        // listener replaces its pending indexes. Asking [0, 1] then [2] leaves only slot 2, and
        // answers for 0 and 1 no longer reach it.
        var pictureCaches: ArrayMap<Int, PictureCacheBean>? = mOnGetPictureListeners[onGetPictureListener]
        if (pictureCaches == null) {
            pictureCaches = ArrayMap()
            mOnGetPictureListeners[onGetPictureListener] = pictureCaches
        }
        pictureCaches.clear()
        for (index in indexList) {
            val bean = PictureCacheBean().apply {
                this.index = index
            }
            // Duplicate indexes collapse into one slot keyed by index.
            pictureCaches[index] = bean
        }
    }

}

/*
 * Produces and caches one picture file per slide, in a normal or a gray variant, and passes the
 * file path to listeners waiting on that slide. Both public entry points go through
 * getSlideCacheAt. It registers the listener under the slide id and reads that slide's SaveState.
 * It then either renames and returns the cached file, cancels and restarts a save that has gone
 * stale, waits on a save already running, or starts a new save. saveAsPicture marks the slide
 * SAVING and hands the work to storageTaskManager. Its wrapped listener updates the state, the
 * cache path and the need-save flags, and in the end triggers callbackSuccess or callbackFail,
 * which empties that slide's listener list.
 */
package com.evrebex.synevel.business.slide.picture

import android.graphics.Bitmap
import android.util.ArrayMap
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.slide.picture.cache.PictureCacheBean
import com.evrebex.synevel.business.slide.picture.cache.PictureCacheProvider
import com.evrebex.synevel.business.storage.task.BaseTask
import com.evrebex.synevel.business.storage.task.OnPicTaskListener
import com.evrebex.synevel.business.utils.checkRunOnUIThread
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.util.FileUtils
import java.io.File

/**
 * mMxBoard supplies slidesManager, used to look slides up by index, and storageTaskManager, which
 * runs and cancels the save tasks.
 */
open class BasePictureManager(
    private val mMxBoard: MXBoard,
) {

    companion object {
        const val TAG = "BasePictureManager"
    }

    /**
     * isSaveCompleted treats a slide flagged need-save as not done even when its state is SUCCESS,
     * so the flag decides whether an existing picture can be reused. Although the value is lazy,
     * init below creates it at construction.
     */
    private val mNeedSaveProvide: NeedSaveProvide by lazy {
        NeedSaveProvide(mMxBoard)
    }

    /**
     * Maps slide id to the task id returned by storageTaskManager.saveAsPicture, so that a later
     * request can cancel that task. Entries are overwritten by the next started task and removed
     * only by release.
     */
    private val mBitmapCacheTaskId: ArrayMap<String, String> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayMap()
    }

    /**
     * Maps slide id to its latest SaveState. A missing entry counts as neither saving nor
     * completed, so the first request always starts a save.
     */
    private val mSlideSaveState: ArrayMap<String, SaveState> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayMap()
    }

    /**
     * Listeners waiting per slide id. The whole list is removed when a result is delivered, so a
     * later request starts a fresh list.
     */
    private val mOnGetPictureListenerMap = ArrayMap<String, ArrayList<OnGetPictureListener>>()

    internal val mPictureCacheProvider = PictureCacheProvider()

    init {
        mNeedSaveProvide.init()
    }

    /**
     * Clears every map, so state recorded before release cannot match later requests.
     */
    open fun release() {
        mPictureCacheProvider.release()
        mSlideSaveState.clear()
        mBitmapCacheTaskId.clear()
        mOnGetPictureListenerMap.clear()
        mNeedSaveProvide.release()
    }

    /**
     * 缓存图片
     */
    fun cache(grayStyle: Boolean, index: Int) {
        // Passes no listener, so the call only starts a save or renames the cached file, and
        // nobody is notified.
        getSlideCacheAt(grayStyle, index, null)
    }

    fun getSlidePicturePathAt(
        grayStyle: Boolean,
        index: Int,
        onGetPictureListener: OnGetPictureListener,
    ) {
        getSlideCacheAt(grayStyle, index, onGetPictureListener)
    }

    /**
     * 获取缩略图
     *
     */
    private fun getSlideCacheAt(
        grayStyle: Boolean,
        index: Int,
        onGetPictureListener: OnGetPictureListener?,
    ) {
        // Every map here is read and written from this path and from task callbacks without
        // locking, which is why entry goes through checkRunOnUIThread first.
        checkRunOnUIThread()
        val slideBean = mMxBoard.slidesManager.getSlideByClone(index)
        NLog.d(TAG, "getSlidePictureAt ========> id: ${slideBean?.id}")
        // An unknown index fails at once, before any listener is registered.
        if (slideBean == null) {
            onGetPictureListener?.onFailure(index)
            return
        }
        val slideId = slideBean.id
        // The listener is registered before the branch, so the immediate path and the delayed path
        // both reach it through callbackSuccess or callbackFail.
        cachePictureListener(slideId, onGetPictureListener)
        // Both conditions are needed. A SUCCESS state whose cache path is missing falls through to
        // a new save instead of calling back with nothing.
        if (isSaveCompleted(slideBean) && mPictureCacheProvider.getCachePath(grayStyle, slideId) != null) {
            NLog.d(TAG, "getSlidePictureAt ========> isSaveCompleted($slideId): true")
            // The slide may have moved since it was saved, so the file is renamed to carry its
            // current index, and the new path replaces the cached one.
            tryRename(grayStyle, index, slideId)?.let {
                mPictureCacheProvider.putCachePath(grayStyle, slideId, it)
            }
            callbackSuccess(grayStyle, index, slideId)
        } else {
            NLog.d(
                TAG,
                "getSlideThumbnailAt ========> isSaving: ${isSaving(slideBean)}, isNeedSave(bean): ${
                    mNeedSaveProvide.getNeedSave(slideId)
                }, slideId: $slideId"
            )
            // While a save is running, a slide flagged need-save has its task cancelled, and the
            // save is started again in the cancel callback. Without the flag, or with no recorded
            // task id, nothing is started and the listener waits for the running task.
            if (isSaving(slideBean)) {
                if (mNeedSaveProvide.getNeedSave(slideId)) {
                    mBitmapCacheTaskId[slideId]?.let {
                        mMxBoard.storageTaskManager.cancelTask(
                            it,
                            object : BaseTask.OnCancelListener {
                                override fun onCancel() {
                                    NLog.d(
                                        TAG,
                                        "getSlidePictureAt ========> onCancel index: $index slideId: $slideId"
                                    )
                                    saveAsPicture(grayStyle, index, slideId)
                                }
                            })
                    }
                }
            } else {
                // Covers IDLE, FAIL, CANCEL, a stale SUCCESS and a SUCCESS without a cached path.
                saveAsPicture(grayStyle, index, slideId)
            }
        }
    }

    /**
     * Gray pictures go to a "gray" subdirectory of the base path. The returned task id is stored
     * only when a task was actually started. A null return, when the slide is missing, already
     * saved or already saving, leaves any earlier id in place.
     */
    internal fun saveAsPicture(grayStyle: Boolean, index: Int, slideId: String) {
        NLog.d(TAG, "saveAsPicture: grayStyle = $grayStyle")
        val picturePath = if (grayStyle) {
            mMxBoard.storageTaskManager.getPictureBasePath() + File.separator + "gray"
        } else {
            mMxBoard.storageTaskManager.getPictureBasePath()
        }
        saveAsPicture(grayStyle, index, picturePath, object : OnPicTaskListener<String> {

            override fun onProgress(progress: Int, total: Int) {
            }

            // Both failure and cancel are reported to the waiting listeners as onFailure with this
            // index.
            override fun onFailure() {
                callbackFail(index, slideId)
            }

            override fun onCancel() {
                callbackFail(index, slideId)
            }

            // The result string is ignored, because callbackSuccess reads the path from
            // mPictureCacheProvider, which onCacheFile fills.
            override fun onSuccess(result: String) {
                callbackSuccess(grayStyle, index, slideId)
            }

            override fun onCacheBitmap(slideId: String, bitmap: Bitmap) {
                NLog.d(
                    TAG,
                    "onCacheBitmap ========> listenerWrappers index: $index, slideId: $slideId, bitmap: $bitmap"
                )
            }

            override fun onCacheFile(slideId: String, path: String) {
                NLog.d(
                    TAG,
                    "onCacheFile ========> listenerWrappers index: $index, slideId: $slideId, path: $path"
                )
            }

            override fun setNeedSave(id: String, needSave: Boolean) {
                NLog.d(
                    TAG,
                    "setNeedSave ========> listenerWrappers index: $index, slideId: $slideId, id: $id, needSave: $needSave"
                )
            }
        })?.let {
            mBitmapCacheTaskId[slideId] = it
        }
    }

    /**
     * Checks the state again because the internal overload can be called directly, as from the
     * cancel callback. It returns the storage task id, or null when no task was started.
     */
    private fun saveAsPicture(
        grayStyle: Boolean,
        index: Int,
        picturePath: String,
        onTaskListener: OnPicTaskListener<String>,
    ): String? {
        val slideBean = mMxBoard.slidesManager.getSlideByClone(index)
        val bean: Slide
        if (slideBean == null) {
            NLog.d(
                TAG,
                "saveAsPicture ========> index: $index, slideBean is null, return null"
            )
            onTaskListener.onFailure()
            return null
        } else {
            bean = slideBean
        }
        val slideId = bean.id
        if (isSaveCompleted(bean) && mPictureCacheProvider.getCachePath(grayStyle, slideId) != null) {
            // An already finished slide reports success at once with the directory path, and no
            // task is created.
            onTaskListener.onSuccess(picturePath)
            NLog.d(
                TAG,
                "saveAsPicture ========> index: $index, id: $slideId, isSaveCompleted: true, return null"
            )
            return null
        }
        // A second request for a slide already saving gets no callback here. Its listener is
        // answered by the running task.
        if (isSaving(bean)) {
            NLog.d(
                TAG,
                "saveAsPicture ========> index: $index, id: $slideId, isSaving: true, return null"
            )
            return null
        }
        // The state is set before the task starts, so a request arriving while the task runs sees
        // SAVING. A new SaveState replaces any earlier one.
        mSlideSaveState[slideId] = SaveState().also {
            it.index = index
            it.saveState = SaveState.STATE_SAVING
        }
        val indexes = ArrayList<Int>()
        indexes.add(index)
        // Read before the task starts and handed to tryToSetNeedSave when the task reports
        // needSave true.
        val needSaveKey = mNeedSaveProvide.getNeedSaveKey(slideId)
        val onPicTaskListener = object : OnPicTaskListener<String> {
            override fun onProgress(progress: Int, total: Int) {
                onTaskListener.onProgress(progress, total)
            }

            override fun onFailure() {
                NLog.d(
                    TAG,
                    "getSlideThumbnailAt ========> onFailure index: $index, id: $slideId"
                )
                setState(slideId, SaveState.STATE_FAIL)
                onTaskListener.onFailure()
            }

            // Cancellation only records CANCEL and is not forwarded, so the listeners stay
            // registered and are answered by the save that replaces it.
            override fun onCancel() {
                NLog.d(
                    TAG,
                    "getSlideThumbnailAt ========> onCancel index: $index, id: $slideId"
                )
                setState(slideId, SaveState.STATE_CANCEL)
            }

            override fun onSuccess(result: String) {
                NLog.d(
                    TAG,
                    "getSlideThumbnailAt ========> onSuccess index: $index, id: $slideId"
                )
                setState(slideId, SaveState.STATE_SUCCESS)
                onTaskListener.onSuccess(result)
            }

            override fun onCacheBitmap(slideId: String, bitmap: Bitmap) {
                NLog.d(
                    TAG,
                    "getSlideThumbnailAt ========> onCache index: $index, id: $slideId"
                )
                onTaskListener.onCacheBitmap(slideId, bitmap)
            }

            override fun onCacheFile(slideId: String, path: String) {
                NLog.d(
                    TAG,
                    "getSlideThumbnailAt ========> onCacheFile index: $index, id: $slideId"
                )
                // The cache path is stored here. If no onCacheFile arrives for the slide,
                // callbackSuccess finds no path and notifies no one.
                mPictureCacheProvider.putCachePath(grayStyle, slideId, path)
                onTaskListener.onCacheFile(slideId, path)
            }

            override fun setNeedSave(id: String, needSave: Boolean) {
                NLog.d(
                    TAG,
                    "setNeedSave ========> needSaveKey: $needSaveKey, id: $id, needSave: $needSave"
                )
                // Setting the flag goes through the key captured at task start, while clearing it
                // is direct.
                if (needSave) {
                    mNeedSaveProvide.tryToSetNeedSave(id, needSaveKey, needSave)
                } else {
                    mNeedSaveProvide.setNeedSave(id, needSave)
                }
                onTaskListener.setNeedSave(id, needSave)
            }

            // Updates only an existing entry, so a callback arriving after release changes
            // nothing.
            private fun setState(slideId: String, state: Int) {
                mSlideSaveState[slideId]?.saveState = state
            }
        }
        return mMxBoard.storageTaskManager.saveAsPicture(
            grayStyle,
            indexes,
            picturePath,
            onPicTaskListener,
        )
    }

    /**
     * A slide saved and then flagged need-save returns false here, which makes the next request
     * save it again.
     */
    private fun isSaveCompleted(slide: Slide): Boolean {
        val slideId = slide.id
        val saveState = mSlideSaveState[slideId]
        return saveState != null
                && saveState.saveState == SaveState.STATE_SUCCESS
                && !mNeedSaveProvide.getNeedSave(slideId)
    }

    private fun isSaving(slide: Slide): Boolean {
        val slideId = slide.id
        val saveState = mSlideSaveState[slideId]
        return saveState != null && saveState.saveState == SaveState.STATE_SAVING
    }

    /**
     * A missing or empty list is replaced with a new one holding this listener, and otherwise the
     * listener is appended.
     */
    private fun cachePictureListener(
        slideId: String,
        onGetPictureListener: OnGetPictureListener?,
    ) {
        if (onGetPictureListener == null) return
        val onGetPictureListeners = mOnGetPictureListenerMap[slideId]
        if (onGetPictureListeners == null || onGetPictureListeners.isEmpty()) {
            val list = ArrayList<OnGetPictureListener>()
            list.add(onGetPictureListener)
            mOnGetPictureListenerMap[slideId] = list
        } else {
            onGetPictureListeners.add(onGetPictureListener)
        }
    }


    private fun callbackFail(index: Int, slideId: String) {
        mOnGetPictureListenerMap.remove(slideId)?.let { listenerWrappers ->
            listenerWrappers.forEach { pictureCallback ->
                pictureCallback.onFailure(index)
            }
        }
        NLog.d(
            TAG,
            "callbackFail ==========> listener map size: ${mOnGetPictureListenerMap.size}, slideId: $slideId"
        )
    }

    /**
     * With no cached path, this returns before removing the list, so those listeners stay
     * registered for a later result.
     */
    private fun callbackSuccess(grayStyle: Boolean, index: Int, slideId: String) {
        NLog.d(TAG, "callbackSuccess ==========> index: $index, slideId: $slideId")
        val cachePath = mPictureCacheProvider.getCachePath(grayStyle, slideId)

        if (cachePath == null) {
            NLog.i(TAG, "cache path is null.")
            return
        }

        val result = createSuccessResult(index, slideId, cachePath)
        mOnGetPictureListenerMap.remove(slideId)?.let { listenerWrappers ->
            listenerWrappers.forEach { pictureCallback ->
                pictureCallback.onSuccess(result)
            }
        }
        NLog.d(
            TAG,
            "callbackSuccess ==========> listener map size: ${mOnGetPictureListenerMap.size}, slideId: $slideId"
        )
    }

    /**
     * The map has a single entry keyed by the slide index, and fileDirPath is the parent directory
     * of the file.
     */
    private fun createSuccessResult(
        index: Int,
        slideId: String,
        path: String,
    ): ArrayMap<Int, PictureCacheBean> {
        val result =
            ArrayMap<Int, PictureCacheBean>()
        val cacheBean = PictureCacheBean()
        cacheBean.index = index
        cacheBean.slideId = slideId
        cacheBean.filePath = path
        cacheBean.fileDirPath = File(path).parent
        result.put(index, cacheBean)
        return result
    }

    /**
     * The target name is the 1-based index padded to two digits, then "_", the slide id and
     * ".png". For example, index 4 and id "abc" give "05_abc.png", and index 99 gives
     * "100_abc.png". The result is null when there is no cached path, the name already matches or
     * the rename fails, so the caller keeps the old path.
     */
    private fun tryRename(grayStyle: Boolean, index: Int, slideId: String): String? {
        var result: String? = null
        val cachePath = mPictureCacheProvider.getCachePath(grayStyle, slideId)
        if (cachePath != null) {
            val s = String.format("%02d", index + 1)
            val fileName = "${s}_${slideId}.png"
            NLog.d(TAG, "tryRename ========> fileName: $fileName, cachePath: $cachePath")
            if (File(cachePath).name == fileName) {
                NLog.d(TAG, "tryRename ========> index no change, return")
                return result
            }
            val newPath = "${File(cachePath).parent}${File.separator}${fileName}"
            val rename = FileUtils.renameFile(cachePath, newPath)
            if (rename) {
                result = newPath
            }
        }
        NLog.d(TAG, "tryRename ========> result: $result, a: ${result?.let { File(it).name }}")
        return result
    }

    /**
     * Mutable per-slide record. Only saveState is read by isSaving and isSaveCompleted.
     */
    class SaveState {

        companion object {

            const val TAG = "SaveState"

            /**
             * A state starts at IDLE, becomes SAVING when a task starts, and ends at FAIL, CANCEL
             * or SUCCESS. Only SAVING and SUCCESS are checked, so the other states all lead to a
             * new save.
             */
            const val STATE_IDLE = 0
            const val STATE_SAVING = 1
            const val STATE_FAIL = 2
            const val STATE_CANCEL = 3
            const val STATE_SUCCESS = 4
        }

        var index: Int = -1
        var saveState: Int = STATE_IDLE

    }
}

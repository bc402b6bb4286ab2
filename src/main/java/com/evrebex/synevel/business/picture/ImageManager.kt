/*
 * Loads pictures for the board through FileToPictureTask, either on the caller's thread or queued
 * on one background thread. Queued tasks are tracked by a random id so they can be cancelled. It
 * owns the md5Map shared by every task it creates, so repeated loads of the same content can reuse
 * an earlier result. At construction it registers as a lifecycle listener, creates the temp folder
 * and sets up ImageLoader with a memory cache only. On destroy it clears tasks, shuts down the
 * executor and pauses the loader; async loads requested after that are never run.
 */
package com.evrebex.synevel.business.picture

import android.os.Environment

import com.evrebex.dss.imageloader.ImageCache
import com.evrebex.dss.imageloader.ImageLoader
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.lifecycle.LifecycleListener
import com.evrebex.synevel.business.storage.task.BaseTask
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.evrebex.synevel.log.NLog
import com.syviza.commons.util.FileUtils

import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ImageManager(
    private val mxBoard: MXBoard,
) : LifecycleListener {
    /**
     * Entries are added by execute and removed by cancelTask; sync loads never enter it.
     */
    private val mTaskMap: MutableMap<String, FileToPictureTask> = LinkedHashMap()
    /**
     * A single thread runs queued tasks one at a time in submission order.
     */
    private val mExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Stays 0 until onReady copies the slide size from the config.
     */
    private var mScreenWidth: Int = 0
    private var mScreenHeight: Int = 0

    private val md5Map: MutableMap<String, ImageOptions?> = LinkedHashMap()

    // 临时图片缓存文件夹
    private val mImageCacheDir =
        Environment.getExternalStorageDirectory().absolutePath + File.separator + ".temp" + File.separator

    init {
        mxBoard.lifecycle.addListener(this)
        FileUtils.createFolder(mImageCacheDir, 0x0)
        // Uses a pool size of 1 and 20% of memory for the cache, with no disk cache, so cached
        // bitmaps exist only in memory.
        ImageCache
            .CacheParams(mxBoard.context, IMAGE_LOADER_CACHE_DIR)
            .apply {
                setSampleSize(IMAGE_LOADER_POOL_SIZE)
                setMemCacheSizePercent(0.2F)
                disableDiskCache()
            }.let {
                ImageLoader.getInstance().init(mxBoard.context, it)
            }
    }

    override fun onReady() {
        mScreenWidth = mxBoard.config.slideConfig.width
        mScreenHeight = mxBoard.config.slideConfig.height
    }

    override fun onDestroy() {
        mTaskMap.clear()
        mExecutor.shutdown()
        ImageLoader.getInstance().pauseInBackground()
    }

    /**
     * For a sync load, the task runs on the calling thread with isEnableRunOnMain cleared and
     * returns an empty id; it can't be cancelled. An async load returns the id to pass to
     * cancelTask.
     */
    fun loadImage(
        filePath: String,
        isCacheOriginalFilePath: Boolean = true,
        sync: Boolean = false,
        onTaskListener: OnTaskListener<ImageOptions>,
        pictureSize: FileToPictureTask.PictureSize? = null,
    ): String {
        val taskId = UUID.randomUUID().toString()
        val wrapper: OnImageTaskListenerWrapper<ImageOptions> =
            OnImageTaskListenerWrapper(
                taskId,
                mTaskMap,
                onTaskListener,
            )
        val fileToPictureTask =
            FileToPictureTask(
                mImageCacheDir,
                md5Map,
                filePath,
                isCacheOriginalFilePath,
                mxBoard,
                wrapper,
                pictureSize,
            )

        return if (sync) {
            fileToPictureTask.isEnableRunOnMain = false
            fileToPictureTask.run()
            ""
        } else {
            // Registration happens only if the executor is still running.
            execute(fileToPictureTask, taskId)
        }
    }

    private fun execute(
        task: FileToPictureTask,
        taskId: String,
    ): String {
        // Not registered or run once the executor is shut down; the id is still returned.
        if (mExecutor.isShutdown) {
            NLog.e("ImageManager", "mExecutor is shut down!")
            return taskId
        }
        mTaskMap[taskId] = task
        mExecutor.execute(task)
        return taskId
    }

    /**
     * Marks the task canceled and forgets it; an unknown id is ignored. A task that is already
     * running stops only at its next cancellation check.
     */
    fun cancelTask(uuid: String) {
        val baseTask: BaseTask? = mTaskMap[uuid]
        baseTask ?: return
        baseTask.cancel()
        mTaskMap.remove(uuid)
    }

    /**
     * Same as the single-argument overload, but the given listener is also told about the cancel.
     */
    fun cancelTask(
        uuid: String,
        onCancelListener: BaseTask.OnCancelListener,
    ) {
        val baseTask: BaseTask? = mTaskMap[uuid]
        baseTask ?: return
        baseTask.cancel(onCancelListener)
        mTaskMap.remove(uuid)
    }

    companion object {
        private const val IMAGE_LOADER_CACHE_DIR = "board_image_cache"
        private const val IMAGE_LOADER_POOL_SIZE = 1
        private const val TAG = "ImageManager"
        private const val MaxWidth = 1920
        private const val MaxHeight = 1080
    }
}

/*
 * Opens a document through a render, answers page queries, and runs page tasks on a single
 * background worker thread. prepare uses a throwaway render to read the size and page count.
 * create opens the shared mRender and computes the file MD5, then reports the result on the main
 * thread. execute submits page tasks and records them for cancelTask. While loading is paused,
 * tasks go to mTaskCache instead, and resumeLoad replays them. release tears everything down, and
 * initExecutor rebuilds the executor lazily on the next use.
 */
package com.jalnovo.document.business.provider

import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.evrebex.dss.util.FileMagicNumberUtil
import com.evrebex.synevel.log.NLog
import com.syviza.commons.util.ChecksumUtils
import com.jalnovo.document.business.OnLoadListener
import com.jalnovo.document.business.task.BaseTask
import com.jalnovo.document.persistent.AndroidRender
import com.jalnovo.document.persistent.IRender

import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode
import kotlin.math.min

/**
 * mEnableDiscardOldest picks the executor built in initExecutor: either a single thread with a
 * 2-slot queue that drops the oldest waiting task, or a single-thread pool with an unbounded
 * queue.
 */
abstract class AbsAndroidProvider<T> constructor(
    private val mEnableDiscardOldest: Boolean = true) : IProvider<T> {
    private var mExecutor: ExecutorService? = null
    protected var mMd5: String? = null

    protected var mOpenSuccess = false
    /**
     * One render is shared by create, the page getters and release. The lazy delegate takes no
     * lock, so it is created on first access from whichever thread touches it first.
     */
    protected val mRender: IRender<Bitmap> by lazy(LazyThreadSafetyMode.NONE) { AndroidRender() }
    private var mCanLoaded = true
    private val mTaskCache: TaskCache by lazy(LazyThreadSafetyMode.NONE) { TaskCache() }
    private val mTaskMap: HashMap<String, BaseTask> by lazy(LazyThreadSafetyMode.NONE) { HashMap() }
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Uses its own AndroidRender so that probing a file leaves mRender untouched. Both callbacks
     * run on the worker thread, not the main thread.
     */
    override fun prepare(path: String, onFail: ((String) -> Unit)?, onSuccess: ((Int, Int, Int) -> Unit)?) {
        initExecutor()
        mExecutor?.execute {
            var ret = false
            val render = AndroidRender()
            try {
                var isPdfFile = true
                // On API 26 and below, the file's magic number is checked before opening, and a
                // non-PDF file is reported as "Open failed".
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                    isPdfFile = FileMagicNumberUtil.isPdfFile(path)
                }
                if (isPdfFile) {
                    ret = render.open(path)
                }
                if (ret) {
                    val pageSize = render.getPageSize()
                    if (pageSize == null) {
                        onFail?.invoke("Open failed")
                    } else {
                        onSuccess?.invoke(pageSize.first, pageSize.second, render.getPageCount())
                    }
                } else {
                    onFail?.invoke("Open failed")
                }
            } catch (e: IOException) {
                onFail?.invoke("IOException")
                NLog.e(TAG, "IOException", e)
            }
            render.close()
        }
    }

    override fun create(path: String, listener: OnLoadListener?) {
        initExecutor()
        mExecutor?.execute {
            var md5: String? = null
            try {
                // The MD5 is computed only if open returns without throwing.
                mOpenSuccess = mRender.open(path)
                md5 = ChecksumUtils.getFileMD5(File(path))
            } catch (e: Exception) {
                mOpenSuccess = false
                NLog.e(TAG, "create failed", e)
            }
            runOnUIThread {
                // onStart fires even on failure. In that case it receives 0, 0, 0, because the
                // getters below return zeros while mOpenSuccess is false.
                listener?.onStart(getPageWidth(), getPageHeight(), getPageCount())
                if (mOpenSuccess) {
                    mMd5 = md5
                    NLog.d(TAG, "create mMd5: $mMd5")
                    listener?.onSuccess()
                } else {
                    listener?.onFail("fail")
                }
            }
        }
    }

    /**
     * Every getter is guarded by mOpenSuccess: before a successful open, the count is 0, the index
     * is -1, the sizes are 0 and the page size is null.
     */
    override fun getPageCount(): Int = if (mOpenSuccess) { mRender.getPageCount() } else { 0 }

    override fun getPageIndex(): Int = if (mOpenSuccess) { mRender.getPageIndex() } else { -1 }

    override fun getPageWidth(): Int = if (mOpenSuccess) { mRender.getPageWidth() } else { 0 }

    override fun getPageHeight(): Int = if (mOpenSuccess) { mRender.getPageHeight() } else { 0 }

    override fun getPageSize(): Pair<Int, Int>? = if (mOpenSuccess) {
        mRender.getPageSize()
    } else { null }

    override fun cancel(taskId: String) {
        cancelTask(taskId)
    }

    override fun pauseLoad() {
        // While this is false, execute parks new tasks in mTaskCache instead of submitting them.
        mCanLoaded = false
    }

    override fun resumeLoad() {
        // The flag is set before the replay so that execute submits the cached tasks rather than
        // caching them again.
        mCanLoaded = true
        if (!mTaskCache.isEmpty()) {
            if (mEnableDiscardOldest) {
                // 若queue大小设置为2，超出时采用丢弃的策略
                min(mTaskCache.getSize(), QUEUE_CAPACITY)
            } else {
                mTaskCache.getSize()
            }
            for (index in 0..mTaskCache.getSize()) {
                val key = mTaskCache.getKey()
                if (key != null) {
                    val value = mTaskCache.getValue(key)
                    NLog.d(TAG, "resumeLoad ========> taskId: $key, task: $value")
                    value?.let {
                        execute(key, it)
                    }
                }
            }
        }
        // The cache is emptied after the replay, whether or not a task was resubmitted.
        mTaskCache.clear()
    }

    override fun release() {
        mRender.close()
        mTaskMap.clear()
        mTaskCache.clear()
        // shutdownNow interrupts the running task. Setting the field to null makes initExecutor
        // build a fresh executor if the provider is used again.
        mExecutor?.shutdownNow()
        mExecutor = null
        // Drops pending main-thread posts, such as create's result, so no listener fires after
        // release.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 取消任务
     *
     * @param taskId 对应取消的页
     */
    fun cancelTask(taskId: String) {
        // A task can sit in the cache or in the map, so both are checked.
        mTaskCache.remove(taskId) // 取消后从临时队列中移除
        val task = mTaskMap[taskId] ?: return
        task.cancel()
        mTaskMap.remove(taskId)
    }

    protected fun runOnUIThread(method: () -> Unit) {
        // Runs inline on the main thread; otherwise posts to the main Looper.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            method.invoke()
        } else {
            mHandler.post { method.invoke() }
        }
    }

    protected fun execute(taskId: String, task: BaseTask): String {
        if (mCanLoaded) { // 可加载，直接执行
            // Recorded so that cancelTask can reach it later. With the discarding executor, one
            // task is running and two are queued, so a fourth submission silently drops the oldest
            // queued task, which still stays in mTaskMap.
            mTaskMap[taskId] = task
            initExecutor()
            mExecutor?.execute(task)
        } else {
            mTaskCache.put(taskId, task)
        }
        return taskId
    }

    private fun initExecutor() {
        // Reuses a live executor; a null or shut-down one is replaced.
        if (mExecutor?.isShutdown == false) { return }
        mExecutor = if (mEnableDiscardOldest) {
            ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                ArrayBlockingQueue(QUEUE_CAPACITY), ThreadPoolExecutor.DiscardOldestPolicy())
        } else {
            Executors.newFixedThreadPool(1)
        }
    }

    companion object {
        private const val TAG = "AbsAndroidProvider"
        private const val QUEUE_CAPACITY = 2
    }
}

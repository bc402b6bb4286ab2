/*
 * Writes bitmaps as PNG files with random UUID names into an images folder under the app's
 * internal files directory. The work runs on a pool of three threads, and the file path or a
 * failure message is reported back on the main thread. init must run before saveFile, because the
 * folder path is set only there. release stops the pool, drops pending main-thread callbacks and
 * deletes the folder, and a later saveFile creates a new pool.
 */
package com.jalnovo.window.util

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.business.utils.BitmapUtils
import com.evrebex.synevel.log.NLog
import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 功能描述：保存bitmap到文件的管理器
 */
class SaveBitmapManager private constructor() {

    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var mThreadPoolExecutor: ExecutorService? = null
    private lateinit var mCacheDir: String
    fun init(context: Context) {
        // Reading mCacheDir before this assignment throws UninitializedPropertyAccessException,
        // since it is lateinit.
        mCacheDir = "${context.filesDir.path}" + File.separator + ".window" + File.separator + "Images"
    }

    fun saveFile(
        bitmap: Bitmap?,
        onFail: ((String) -> Unit)? = null,
        onSuccess: ((String) -> Unit)? = null
    ) {
        initExecutor()
        // Even a null bitmap is checked on the pool thread, so onFail always arrives
        // asynchronously, never from inside saveFile.
        mThreadPoolExecutor?.execute {
            if (bitmap == null) {
                runOnUIThread {
                    onFail?.invoke("bitmap fail")
                }
                return@execute
            }
            val fileName = "${UUID.randomUUID()}.png"
            val filePath = mCacheDir + File.separator + fileName
            val result = BitmapUtils.saveImageFile(bitmap, Bitmap.CompressFormat.PNG, filePath)
            NLog.d(TAG, "saveFile ========> result: $result, filePath: $filePath")
            runOnUIThread {
                if (result) {
                    onSuccess?.invoke(filePath)
                } else {
                    onFail?.invoke("save fail")
                }
            }
        }
    }

    fun release() {
        mThreadPoolExecutor?.shutdownNow()
        mThreadPoolExecutor = null
        mHandler.removeCallbacksAndMessages(null)
        FileUtil.deleteFile(mCacheDir)
    }

    /**
     * 初始化线程池
     */
    private fun initExecutor() {
        // A pool that release has shut down is replaced, so saving works again after release.
        if (mThreadPoolExecutor == null || mThreadPoolExecutor!!.isShutdown) {
            mThreadPoolExecutor = Executors.newFixedThreadPool(3)
        }
    }

    /**
     * 线程运行在主线程
     */
    private fun runOnUIThread(method: () -> Unit) {
        // Runs the callback at once when already on the main thread, and otherwise posts it to the
        // main-looper handler.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            method.invoke()
        } else {
            mHandler.post {
                method.invoke()
            }
        }
    }

    private object Holder {
        val INSTANCE = SaveBitmapManager()
    }

    companion object {
        private const val TAG = "SaveBitmapManager"
        val instance by lazy { Holder.INSTANCE }
    }
}

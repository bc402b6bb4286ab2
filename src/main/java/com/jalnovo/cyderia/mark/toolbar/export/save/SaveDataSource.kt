/*
 * Adapts PagesManager to the save component's data source, where only the request for indexed
 * pages does any work. The whole-document and unindexed list requests fail at once, and both sizes
 * report 0. The indexed request starts page rendering on the main thread, turns each page's
 * progress into a fraction and collects page paths into a list that is handed over on success.
 * Cancellation can come from any thread and reaches the task through an atomic flag that the
 * main-thread block re-checks.
 */
package com.jalnovo.cyderia.mark.toolbar.export.save

import android.os.Handler
import android.os.Looper
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.libcommon.task.OnTaskProgressListener
import com.jalnovo.savecomponent.data.ISaveDataSource
import com.jalnovo.cyderia.mark.MarkPicDataProvider
import com.jalnovo.cyderia.mark.page.OnSavePagesToPicturesListener
import com.jalnovo.cyderia.mark.page.PagesManager
import com.jalnovo.cyderia.mark.page.SavePagesToPicturesTask
import com.jalnovo.cyderia.mark.page.SavePageToPictureTask
import com.jalnovo.cyderia.utils.FilePathConstant
import java.util.concurrent.atomic.AtomicBoolean

class SaveDataSource(private val mPagesManager: PagesManager) : MarkPicDataProvider(mPagesManager, ""),
    ISaveDataSource {

    companion object {
        private const val TAG = "SaveDataSource"
    }

    /**
     * Main-looper handler that runOnUIThread uses to post blocks when it is called off the main
     * thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Fails with code -1 before returning, so onStart and onFailure both fire during this call;
     * cancel on the returned handle only forwards onCancel.
     */
    override fun getMhbFilePath(listener: OnTaskProgressListener<String>): ICancelable {
        listener.onStart()
        listener.onFailure(-1, "not support")
        return object : ICancelable {
            override fun cancel() {
                listener.onCancel()
            }
        }
    }

    /**
     * Same immediate failure as getMhbFilePath.
     */
    override fun getPicPathList(listener: OnTaskProgressListener<List<String>>): ICancelable {
        listener.onStart()
        listener.onFailure(-1, "not support")
        return object : ICancelable {
            override fun cancel() {
                listener.onCancel()
            }
        }
    }

    override fun getPicPathList(
        picIndexList: MutableList<Int>,
        listener: OnTaskProgressListener<List<String>>,
        isGrayStyle: Boolean
    ): ICancelable {
        // Paths are appended in the order onProgress reports pages, and the same list is passed to
        // onSuccess.
        val picPathList = mutableListOf<String>()
        // Set only when the block runs on the main thread. When posted from another thread, a
        // cancel before then is kept in the flag and checked when the block runs.
        var savePagesToPictures: SavePagesToPicturesTask? = null
        val canceled = AtomicBoolean(false)
        runOnUIThread {
            if (canceled.get()) {
                listener.onCancel()
                return@runOnUIThread
            }
            savePagesToPictures =
                mPagesManager.savePagesToPictures(picIndexList, FilePathConstant.EXPORT_OF_TEMP_SAVE_PATH,
                    object : OnSavePagesToPicturesListener {
                        override fun onProgress(progress: Int, total: Int, t: SavePageToPictureTask.PagePictureBean) {
                            // The 1.0f forces float division: progress 3 of total 4 gives 0.75,
                            // where integer division would give 0 until the last page.
                            val p = 1.0f * progress / total
                            listener.onProgress(p)
                            picPathList.add(t.path)
                        }

                        override fun onSuccess() {
                            listener.onSuccess(picPathList)
                        }

                        override fun onFailure(errorCode: Int, errorMsg: String) {
                            listener.onFailure(errorCode, errorMsg)
                        }

                        override fun onCancel() {
                            listener.onCancel()
                        }
                    }
                )
            // A cancel that arrives while savePagesToPictures is still running sets the flag but
            // may find the reference still null; this re-check passes it on to the task.
            if (canceled.get()) {
                savePagesToPictures?.isCanceled = true
            }
        }
        // isGrayStyle is only logged, so the output is the same either way.
        if (isGrayStyle) {
            NLog.e(TAG, "getPicPathList: 不支持GrayStyle!")
        }
        return object : ICancelable {
            override fun cancel() {
                // The flag is set first because the posted block may not have run yet, and the
                // task reference is then still null.
                canceled.set(true)
                savePagesToPictures?.isCanceled = true
            }

        }

    }

    override fun getDocSize(): Int {
        return 0
    }

    override fun getSlideSize(): Int {
        return 0
    }

    private fun runOnUIThread(method: () -> Unit) {
        // On the main thread the block runs inline, so the task reference is set before
        // getPicPathList returns.
        val isMainThread = Looper.getMainLooper().thread === Thread.currentThread()
        //如果不是在主线程就post到主线程
        if (!isMainThread) {
            mHandler.post(method)
        } else {
            method()
        }
    }

}

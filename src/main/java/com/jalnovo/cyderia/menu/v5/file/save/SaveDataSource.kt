/*
 * Supplies the save component with board content: an MHB file written by the board, the paths of
 * the slide pictures, and the document and slide counts. Board calls go through runOnUIThread so
 * they run on the main thread. Each async getter calls onStart on the caller's thread, queues the
 * board work, reports through the given progress listener and returns an ICancelable.
 */
package com.jalnovo.cyderia.menu.v5.file.save

import android.os.Handler
import android.os.Looper
import android.util.ArrayMap

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.slide.picture.OnGetPictureListener
import com.evrebex.synevel.business.slide.picture.cache.PictureCacheBean
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.libcommon.task.OnTaskProgressListener
import com.jalnovo.savecomponent.data.ISaveDataSource
import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.cyderia.boardview.CydeRiaDataProvider
import com.jalnovo.cyderia.common.ExtensionSaveInfoManager
import com.jalnovo.cyderia.util.PathConstant
import com.jalnovo.cyderia.window.BoardWindowManager

internal class SaveDataSource(
    private val mMXBoard: MXBoard,
    private val mBoardWindowManager: BoardWindowManager
) : CydeRiaDataProvider(mMXBoard), ISaveDataSource {
    /**
     * Fixed temp target, so every export writes the same file name under the temp save path.
     */
    private var mMhbFilePath: String = PathConstant.TEMP_FILE_SAVE_PATH + "save" + SaveFormat.MHB.value
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getMhbFilePath(listener: OnTaskProgressListener<String>): ICancelable {
        listener.onStart()
        // Assigned inside the UI-thread block. When this is called off the main thread, it is
        // still null as this method returns, until the queued block runs.
        var taskId: String? = null
        runOnUIThread {
            taskId = mMXBoard.saveAsMHB(
                mMhbFilePath,
                object : OnTaskListener<String> {
                    override fun onProgress(progress: Int, total: Int) {
                        // Turns counts into a fraction, e.g. progress 3 of total 12 gives 0.25.
                        listener.onProgress(progress.toFloat() / total.toFloat())
                    }

                    override fun onFailure() {
                        // The board gives no reason, so every failure reports code -1.
                        listener.onFailure(-1, "getMhbFilePath err!")
                    }

                    override fun onCancel() {
                        listener.onCancel()
                    }

                    override fun onSuccess(result: String) {
                        listener.onSuccess(result)
                    }
                },
                ExtensionSaveInfoManager.instance
                    .getExtensionSaveInfo(mBoardWindowManager)
            )
        }
        return object :ICancelable {
            override fun cancel() {
                // With a task ID the board cancels the save. Otherwise, because the block has not
                // run yet or saveAsMHB returned null, the listener is told of the cancel directly.
                taskId?.let {
                    mMXBoard.cancelSaveTask(it)
                }
                if (taskId == null) {
                    listener.onCancel()
                }
            }
        }
    }

    override fun getPicPathList(listener: OnTaskProgressListener<List<String>>): ICancelable {
        listener.onStart()
        runOnUIThread {
            mMXBoard.slidePictureCenter.getAllSlidePicturePath(object : OnGetPictureListener {
                override fun onSuccess(result: ArrayMap<Int, PictureCacheBean>) {
                    val picPathList = ArrayList<String>()
                    // Entries with a null filePath are dropped, so the list can be shorter than
                    // the map.
                    for (entry in result.entries) {
                        entry.value.filePath?.let { picPathList.add(it) }
                    }
                    listener.onSuccess(picPathList)
                }

                override fun onFailure(index: Int) {
                    listener.onFailure(-1, "getPicPathList err")
                }
            })
        }
        return object : ICancelable {
            override fun cancel() {
                // Cancelling only notifies the listener. Nothing is sent to the picture center.
                listener.onCancel()
            }
        }
    }

    override fun getDocSize(): Int {
        // The document count is the window manager's window count.
        return mBoardWindowManager.getWindowSize()
    }

    override fun getSlideSize(): Int {
        return mMXBoard.slidesManager.getTotalSlideSize()
    }

    private fun runOnUIThread(method: () -> Unit) {
        // On the main thread the work runs inline and finishes before the caller continues.
        // Otherwise it is posted, and the caller returns before it runs.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            method.invoke()
        } else {
            mHandler.post { method.invoke() }
        }
    }
}

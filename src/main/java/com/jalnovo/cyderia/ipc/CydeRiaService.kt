/*
 * Lets other processes control the whiteboard through a bound service, whose binder forwards each
 * call to the presenter held in CydeRiaActivity.cydeRiaPresenter. A save request is checked first:
 * the path must be non-empty, the target directory must be creatable, there must be enough free
 * space, and the extension must match the format. It then runs on the main dispatcher, starts a
 * storage task and returns that task's id or TASK_ID_ILLEGAL. Progress and outcome reach the
 * caller only through OnSaveListener, starting with onStart. Display and exit commands are posted
 * to the main dispatcher and return at once, except safeExitWhiteBoard, which waits for the
 * presenter's answer.
 */
package com.jalnovo.cyderia.ipc

import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.IBinder
import android.os.RemoteException
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.business.storage.task.OnPicTaskListener
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.util.mkdir
import com.jalnovo.cyderia.activity.CydeRiaActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

class CydeRiaService : Service() {
    /**
     * The cache root is the external storage root plus ".picture_cache_dir", built once per
     * service instance; savePicture makes one UUID-named subdirectory under it for each save.
     */
    private val mPictureCacheDir = StringBuilder().apply {
        append(Environment.getExternalStorageDirectory().absolutePath)
        append(File.separator)
        append(".picture_cache_dir")
    }.toString()

    /**
     * Every client gets this same binder, and its methods read the presenter when called, so while
     * that presenter is null the commands do nothing.
     */
    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    private val mBinder: ICydeRiaManagerService.Stub =
        object : ICydeRiaManagerService.Stub() {

            // Returns the started task's id, or TASK_ID_ILLEGAL when a check or the task launch
            // fails; each of those failure returns is preceded by an onError call on the listener.
            @Throws(RemoteException::class)
            override fun saveWhiteBoard(
                saveFormat: SaveFormat,
                savePath: String,
                saveListener: OnSaveListener
            ): String {
                NLog.d(TAG, "saveWhiteBoard: saveFormat = ${saveFormat.name}, savePath = $savePath")
                // onStart is sent before any check, so a listener may receive onStart followed
                // directly by onError.
                saveListener.onStart()
                // 判断保存路径是否为空
                if (savePath.isEmpty()) {
                    saveListener.onError(ErrorType.PATH_IS_EMPTY_ERROR)
                    NLog.e(TAG, "saveWhiteBoard: PATH_IS_EMPTY_ERROR")
                    return TASK_ID_ILLEGAL
                }
                // 文件扩展名错误返回 TASK_ID_ILLEGAL
                val file = File(savePath)
                // For example "/sdcard/notes/a.png" gives "/sdcard/notes"; a path with no
                // separator comes back unchanged as the whole string.
                val dirStr = savePath.substringBeforeLast(File.separator)
                val mkdir = dirStr.mkdir()

                // Free space is read only after the directory step reports success, because
                // File.freeSpace returns 0 for a path that does not exist.
                if (mkdir) {
                    val freeSpace = File(dirStr).freeSpace
                    NLog.d(TAG, "saveWhiteBoard: freeSpace = $freeSpace")
                    // freeSpace 不超过 50M 返回 TASK_ID_ILLEGAL
                    if (freeSpace <= 52428800) {
                        saveListener.onError(ErrorType.NOT_ENOUGH_STORAGE_SPACE)
                        NLog.e(TAG, "saveWhiteBoard: NOT_ENOUGH_STORAGE_SPACE")
                        return TASK_ID_ILLEGAL
                    }

                    // File.extension is the text after the last '.', and the comparison is
                    // case-sensitive, so "a.PNG" or a name with no dot fails for PNG.
                    if ((saveFormat == SaveFormat.PNG && EXTENSION_PNG != file.extension)) {
                        saveListener.onError(ErrorType.FILE_EXTENSION_ERROR)
                        NLog.e(TAG, "saveWhiteBoard: FILE_EXTENSION_ERROR")
                        return TASK_ID_ILLEGAL
                    }

                    if ((saveFormat == SaveFormat.MHB && EXTENSION_MHB != file.extension)) {
                        saveListener.onError(ErrorType.FILE_EXTENSION_ERROR)
                        NLog.e(TAG, "saveWhiteBoard: FILE_EXTENSION_ERROR")
                        return TASK_ID_ILLEGAL
                    }
                } else {
                    saveListener.onError(ErrorType.MKDIR_ERROR)
                    NLog.e(TAG, "saveWhiteBoard: MKDIR_ERROR")
                    return TASK_ID_ILLEGAL
                }

                // Blocks the calling thread only until the main dispatcher has started the task
                // and produced its id; the save itself finishes later through the listener
                // callbacks.
                return runBlocking(Dispatchers.Main) {
                    when (saveFormat) {
                        SaveFormat.PNG -> savePicture(savePath, saveListener)
                        SaveFormat.MHB -> saveMHB(savePath, saveListener)
                    }
                }
            }

            // Fire-and-forget: the caller returns before the board has been reset.
            override fun resetWhiteBoard() {
                NLog.d(TAG, "resetWhiteBoard: ")
                CoroutineScope(Dispatchers.Main).launch {
                    CydeRiaActivity.cydeRiaPresenter?.resetBoard()
                }
            }

            // The sentinel never names a real task, so it is dropped here; any other id is
            // forwarded unchecked and ignored if the presenter chain is null.
            override fun cancelTask(taskId: String) {
                if (taskId == TASK_ID_ILLEGAL) {
                    NLog.e(TAG, "cancelTask: TASK_ID_ILLEGAL")
                    return
                }
                CydeRiaActivity.cydeRiaPresenter?.mxBoard?.storageTaskManager?.cancelTask(taskId)
            }

            // Passes true to exitBoard and does not wait, whereas safeExitWhiteBoard passes false
            // and blocks for the result.
            override fun exitWhiteBoard() {
                NLog.d(TAG, "exitWhiteBoard: ")
                GlobalScope.launch(Dispatchers.Main) {
                    CydeRiaActivity.cydeRiaPresenter?.exitBoard(true)
                }
            }

            override fun showSaveView() {
                NLog.d(TAG, "showSaveView: ")
                CoroutineScope(Dispatchers.Main).launch {
                    CydeRiaActivity.cydeRiaPresenter?.showSaveView()
                }
            }

            override fun showShareView() {
                NLog.d(TAG, "showShareView: ")
                CoroutineScope(Dispatchers.Main).launch {
                    CydeRiaActivity.cydeRiaPresenter?.showShareView()
                }
            }

            override fun showNoteView() {
                NLog.d(TAG, "showNoteView: ")
                CoroutineScope(Dispatchers.Main).launch {
                    CydeRiaActivity.cydeRiaPresenter?.showNoteView()
                }
            }

            // Gives false when the presenter is null; otherwise it returns whatever
            // exitBoard(false) returns.
            override fun safeExitWhiteBoard(): Boolean {
                NLog.d(TAG, "safeExitWhiteBoard: ")
                return runBlocking(Dispatchers.Main) {
                    CydeRiaActivity.cydeRiaPresenter?.exitBoard(false) ?: false
                }
            }

            // Dismisses the exit prompt by hiding all of the presenter's menus.
            override fun cancelExitSaveTipWindow() {
                NLog.d(TAG, "cancelExitSaveTipWindow: ")
                CoroutineScope(Dispatchers.Main).launch {
                    CydeRiaActivity.cydeRiaPresenter?.hideAllMenu()
                }
            }
        }


    /**
     * Renders the board to a private cache directory, then copies the single produced file to
     * savePath; the listener sees progress 1 of 2 while rendering and 2 of 2 after the copy.
     */
    private suspend fun savePicture(savePath: String, saveListener: OnSaveListener): String =
        withContext(Dispatchers.Main) {
            // A fresh UUID subdirectory keeps concurrent saves from sharing files; it is deleted
            // on failure, cancel, launch error, a wrong file count and after a successful copy.
            val cacheDir = mPictureCacheDir + File.separator + UUID.randomUUID().toString()
            cacheDir.mkdir()
            val resultTaskId =
                CydeRiaActivity.cydeRiaPresenter?.mxBoard?.storageTaskManager?.saveAsPicture(
                    false,
                    arrayListOf(0),
                    cacheDir,
                    object : OnPicTaskListener<String> {
                        // Always reports 1 of 2, whatever the generator passes, so the caller sees
                        // only the two coarse steps.
                        override fun onProgress(progress: Int, total: Int) {
                            saveListener.onProgress(1, 2)
                        }

                        override fun onCacheBitmap(slideId: String, bitmap: Bitmap) {
                        }

                        override fun onCacheFile(slideId: String, path: String) {
                        }

                        override fun setNeedSave(id: String, needSave: Boolean) {
                        }

                        override fun onFailure() {
                            FileUtil.deleteFile(cacheDir)
                            saveListener.onError(ErrorType.PICTURE_GENERATE_ERROR)

                            NLog.e(TAG, "onFailure: PICTURE_GENERATE_ERROR")
                        }

                        override fun onCancel() {
                            NLog.d(TAG, "onCancel: ")
                            FileUtil.deleteFile(cacheDir)
                            saveListener.onCancel()
                        }

                        override fun onSuccess(result: String) {
                            // result is treated as a directory; File.list() returns null when it
                            // is not a directory or cannot be read.
                            val list = File(result).list()
                            if (list == null) {
                                saveListener.onError(ErrorType.PICTURE_GENERATE_ERROR)
                                NLog.e(TAG, "onFailure: PICTURE_GENERATE_ERROR ,list == null")
                                return
                            }
                            // Exactly one rendered file is expected; zero or several files count
                            // as a generation error.
                            if (list.size == 1) {
                                val picturePath = result + File.separator + list[0]
                                // The copy must happen before the cache is deleted, because
                                // picturePath lies inside cacheDir.
                                FileUtil.copyFile(File(picturePath), File(savePath), true)
                                FileUtil.deleteFile(cacheDir)
                                NLog.d(
                                    TAG,
                                    "onSuccess: picturePath = $picturePath, savePath = $savePath"
                                )
                                saveListener.onProgress(2, 2)
                                saveListener.onSuccess(savePath)
                            } else {
                                FileUtil.deleteFile(cacheDir)
                                saveListener.onError(ErrorType.PICTURE_GENERATE_ERROR)
                                NLog.e(
                                    TAG,
                                    "onFailure: PICTURE_GENERATE_ERROR ,list.size != 1"
                                )
                            }
                        }
                    }
                )
            // Null when the presenter, mxBoard or storageTaskManager is missing, or when
            // saveAsPicture itself returns null; the unused cache directory is removed.
            if (resultTaskId == null) {
                FileUtil.deleteFile(cacheDir)
                saveListener.onError(ErrorType.LAUNCH_TASK_ERROR)
                NLog.e(TAG, "saveMHB: LAUNCH_TASK_ERROR")
                return@withContext TASK_ID_ILLEGAL
            }
            resultTaskId
        }

    /**
     * The task manager writes the MHB straight to savePath with no cache directory, and its
     * progress is passed on unchanged.
     */
    private suspend fun saveMHB(savePath: String, saveListener: OnSaveListener): String =
        withContext(Dispatchers.Main) {
            val resultTaskId =
                CydeRiaActivity.cydeRiaPresenter?.mxBoard?.storageTaskManager
                    ?.saveAsMHBAndUpdateStatus(
                        savePath,
                        object : OnTaskListener<String> {
                            override fun onProgress(progress: Int, total: Int) {
                                saveListener.onProgress(progress, total)
                            }

                            override fun onFailure() {
                                saveListener.onError(ErrorType.MHB_GENERATE_ERROR)

                                NLog.e(TAG, "onFailure: MHB_GENERATE_ERROR")
                            }

                            override fun onCancel() {
                                NLog.d(TAG, "onCancel: ")
                                saveListener.onCancel()
                            }

                            override fun onSuccess(result: String) {
                                // An empty result path counts as failure; otherwise the path the
                                // task reports is what onSuccess receives.
                                if (result.isEmpty()) {
                                    saveListener.onError(ErrorType.MHB_GENERATE_ERROR)

                                    NLog.e(TAG, "onFailure: MHB_GENERATE_ERROR, result.isEmpty()")
                                    return
                                }
                                NLog.d(TAG, "onSuccess: mhbPath = $result")
                                saveListener.onSuccess(result)
                            }
                        }
                    )
            // Same null chain as in savePicture: a missing presenter or task manager gives
            // LAUNCH_TASK_ERROR and the sentinel.
            if (resultTaskId == null) {
                saveListener.onError(ErrorType.LAUNCH_TASK_ERROR)
                NLog.e(TAG, "saveMHB: LAUNCH_TASK_ERROR")
                return@withContext TASK_ID_ILLEGAL
            }
            resultTaskId
        }

    companion object {
        private const val TAG = "CydeRiaService"

        /**
         * These lowercase values are compared exactly against File.extension, so the check is
         * case-sensitive.
         */
        private const val EXTENSION_PNG = "png"
        private const val EXTENSION_MHB = "mhb"

        /**
         * Returned whenever no task was started; cancelTask recognises it and ignores it.
         */
        private const val TASK_ID_ILLEGAL = "task_id_illegal"

    }
}

/*
 * Shared base for the drive upload managers: it keeps the task-id counter, the map from each
 * returned id to that upload's Rx subscriptions, and the current listener, and it offers
 * cancellation by id plus a file-type to MIME lookup. Subclasses increment mNextId, store their
 * subscription list under it and set mListener before work starts.
 */
package com.jalnovo.drive.third.upload

import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.upload.ErrorHandler
import com.jalnovo.drive.upload.FileType
import com.jalnovo.drive.upload.IUploadFileManager
import com.jalnovo.drive.upload.UploadError
import com.jalnovo.drive.upload.UploadListener
import io.reactivex.disposables.Disposable

abstract class BaseUploadFileManager : IUploadFileManager {

    protected var mUploadTaskDisposable: MutableList<Disposable> = mutableListOf()
    /**
     * Entries are added by subclasses and stay until cancelUploadFiles removes them.
     */
    protected val mUploadTaskIdMap: HashMap<Long, List<Disposable>> = hashMapOf()
    protected var mNextId: Long = 0
    protected var mListener: UploadListener? = null

    /**
     * Reads mListener when the error arrives, so it reports to whichever listener is current at
     * that moment.
     */
    val mErrorHandler: ErrorHandler = object : UploadError() {
        override fun sendErrorMsg(errorCode: Int, errorMsg: String) {
            mListener?.onFailed(errorCode, errorMsg)
        }
    }

    fun getMimeType(fileType: String): String {
        val mimeType = when (fileType) {
            FileType.MHB -> "application/mhb"
            FileType.PNG -> "image/png"
            FileType.PDF -> "application/pdf"
            else -> "*/*"
        }
        NLog.d(TAG, "fileType $fileType, return $mimeType")
        return mimeType
    }

    /**
     * Disposes each subscription still live under the id, then drops the entry; an unknown id does
     * nothing.
     */
    override fun cancelUploadFiles(taskId: Long) {
        if (mUploadTaskIdMap.containsKey(taskId)) {
            val taskList = mUploadTaskIdMap[taskId]
            taskList?.forEach { task ->
                if (!task.isDisposed) {
                    task.dispose()
                }
            }
            mUploadTaskIdMap.remove(taskId)
        }
    }

    companion object {
        private const val TAG = "BaseUploadFileManager"
    }
}

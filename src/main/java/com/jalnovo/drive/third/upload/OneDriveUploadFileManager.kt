/*
 * Uploads local files to OneDrive, into the root or a newly created folder, and forwards progress
 * and completion to an UploadListener. Public entries set the token on OneDriveRepository; a
 * private helper then increments mNextId, starts the work through onlyUploadFiles and stores the
 * subscription list under that id for cancelUploadFiles. Folder creation goes through
 * OneDriveRepository, while each file is sent by its own UploadOneDriveFileManager with a callback
 * that reports progress and success. With a folder name, the file uploads start from the folder
 * callback on the main thread.
 */
package com.jalnovo.drive.third.upload

import android.util.ArrayMap
import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.third.onedrive.api.OneDriveRepository
import com.jalnovo.drive.third.onedrive.upload.IUploadCallback
import com.jalnovo.drive.third.onedrive.upload.UploadOneDriveFileManager
import com.jalnovo.drive.upload.UploadListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class OneDriveUploadFileManager : BaseUploadFileManager() {

    private var mOneDriveRepository: OneDriveRepository = OneDriveRepository()

    /**
     * Uploads the single file at filePath under its own name and returns the id to cancel it with.
     */
    override fun uploadThumbnailFiles(
        folderName: String,
        filePath: String,
        thumbnailPath: List<String>,
        force: Boolean,
        fileType: String,
        listener: UploadListener,
        userToken: String
    ): Long {
        NLog.d(TAG, "uploadThumbnailFiles")
        mOneDriveRepository.setToken(userToken)
        return uploadFileAndThumbnailForce(
            folderName,
            filePath,
            thumbnailPath,
            force,
            fileType,
            listener,
            userToken
        )
    }

    override fun uploadNormalFiles(
        folderName: String,
        filePath: List<String>,
        force: Boolean,
        fileType: String,
        listener: UploadListener,
        userToken: String
    ): Long {
        NLog.d(TAG, "uploadNormalFiles")
        // Keyed by file name, so two paths with the same name keep only the later one; missing
        // paths and non-files are skipped. An empty map still gets an id, and with a folder name
        // the folder is still created.
        val fileMap = ArrayMap<String, String>()
        filePath.forEach {
            val file = File(it)
            if (file.exists() && file.isFile) {
                fileMap[file.name] = it
            }
        }
        mOneDriveRepository.setToken(userToken)
        return uploadNormalFile(folderName, fileMap, force, fileType, listener, userToken)
    }

    override fun uploadNormalFiles(
        folderName: String,
        fileMap: Map<String, String>,
        force: Boolean,
        fileType: String,
        listener: UploadListener,
        userToken: String
    ): Long {
        NLog.d(TAG, "uploadNormalFiles")
        mOneDriveRepository.setToken(userToken)
        return uploadNormalFile(folderName, fileMap, force, fileType, listener, userToken)
    }

    /**
     * Wraps the one file in a one-entry map keyed by its name, then registers it the same way as
     * uploadNormalFile.
     */
    private fun uploadFileAndThumbnailForce(
        folderName: String,
        src: String,
        associates: List<String>,
        force: Boolean,
        fileType: String,
        listener: UploadListener,
        userToken: String
    ): Long {
        val filesMap = HashMap<String, String>()
        val file = File(src)
        val fileName = file.name
        filesMap[fileName] = src
        // Incremented before the uploads start so the id stored below is the one returned; the
        // first id is 1.
        mNextId++
        val taskList = onlyUploadFiles(folderName, filesMap, force, fileType, listener, userToken)
        mUploadTaskIdMap[mNextId] = taskList
        return mNextId
    }

    private fun uploadNormalFile(
        folderName: String,
        fileMap: Map<String, String>,
        force: Boolean,
        fileType: String,
        listener: UploadListener,
        userToken: String
    ): Long {
        mNextId++
        val taskList = onlyUploadFiles(folderName, fileMap, force, fileType, listener, userToken)
        mUploadTaskIdMap[mNextId] = taskList
        return mNextId
    }

    private fun onlyUploadFiles(
        folderName: String,
        fileMap: Map<String, String>,
        force: Boolean,
        fileType: String,
        listener: UploadListener,
        userToken: String
    ): List<Disposable> {
        mListener = listener
        mOneDriveRepository.setToken(userToken)
        // A fresh list per call, so the list stored under the previous id is left alone; files
        // started later in the folder callback are appended to the list of the call that created
        // the folder.
        mUploadTaskDisposable = mutableListOf()
        // 指定了，则新建文件夹名
        return if (folderName.isNotEmpty()) {
            createOneDriveFolderAndFile(folderName, fileMap, force, fileType, userToken)
        } else {
            // 直接到根目录下
            uploadOneDriveFiles(fileMap, force, fileType, ROOT_ID, null, userToken)
        }
    }

    /**
     * 新增OneDrive的目录并上传文件
     */
    private fun createOneDriveFolderAndFile(
        folderName: String,
        fileMap: Map<String, String>,
        force: Boolean,
        fileType: String,
        userToken: String
    ): MutableList<Disposable> {
        // Captured because the folder callback runs later, when the shared fields may belong to a
        // newer call.
        val listener = mListener
        val taskList = mUploadTaskDisposable
        val trigger = mOneDriveRepository.createFolder(ROOT_ID, folderName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    NLog.d(TAG, "create folder success! $result")
                    val folderId = result.id
                    // uploadOneDriveFiles adds to mUploadTaskDisposable and reads mListener, so
                    // both are pointed at this call's values for the duration and then put back to
                    // whatever a newer call had set.
                    val currentListener = mListener
                    val currentTaskList = mUploadTaskDisposable
                    mListener = listener
                    mUploadTaskDisposable = taskList
                    uploadOneDriveFiles(
                        fileMap, force, fileType, folderId, folderName, userToken
                    )
                    mListener = currentListener
                    mUploadTaskDisposable = currentTaskList
                },
                mErrorHandler
            )
        // The folder subscription is the first entry, so cancelling the id before the folder
        // exists keeps the file uploads from starting.
        mUploadTaskDisposable.add(trigger)
        return mUploadTaskDisposable
    }

    /**
     * 往根目录或者指定文件夹下上传文件
     */
    private fun uploadOneDriveFiles(
        fileMap: Map<String, String>,
        force: Boolean,
        fileType: String,
        folderId: String,
        folderName: String?,
        userToken: String
    ): MutableList<Disposable> {
        // A true force passes "replace" and a false one passes "rename" as the conflict behavior
        // for every file of this call.
        val conflictBehavior = if (force) "replace" else "rename"
        // Captured so the callbacks keep reporting to this call's listener even after a newer call
        // replaces mListener.
        val listener = mListener
        // Each file gets a new UploadOneDriveFileManager, and no count of finished files is kept
        // across the batch.
        fileMap.forEach { (key, value) ->
            val fileName = key
            val filePath = value
            val mimeType = getMimeType(fileType)
            val trigger = UploadOneDriveFileManager()
                .uploadFile(
                    userToken,
                    fileName,
                    filePath,
                    folderId,
                    mimeType,
                    conflictBehavior,
                    object : IUploadCallback {
                        override fun onStart(fileName: String) {
                            NLog.d(TAG, "start upload file: $fileName")
                        }

                        override fun onProgressUpdate(
                            uploadedLength: Long,
                            uploadTotalLength: Long
                        ) {
                            // Each file's callback reports its own values, so with several files
                            // the loading calls interleave instead of summing over the batch.
                            listener?.loading(uploadedLength, uploadTotalLength)
                        }

                        // Nothing here waits for the other files: each finished file calls
                        // onSuccess, with the folder name when one was created, else with its own
                        // name.
                        override fun onFinish(fileName: String) {
                            if (folderName == null) {
                                listener?.onSuccess(fileName)
                            } else {
                                listener?.onSuccess(folderName)
                            }
                        }
                    }
                ).subscribe({}, mErrorHandler)
            // Adds to mUploadTaskDisposable, which the folder callback has pointed at this call's
            // list before calling in.
            mUploadTaskDisposable.add(trigger)
        }
        return mUploadTaskDisposable
    }


    companion object {
        private const val TAG = "OneDriveUploadFileManager"
        /**
         * Used both as the parent of a new folder and as the target folder id when no folder name
         * is given.
         */
        private const val ROOT_ID = "root"
    }
}

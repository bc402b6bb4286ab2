/*
 * Uploads local files to Google Drive through GDriveRepository, either into the root or into a
 * newly created folder, and reports progress and success to an UploadListener. Each public entry
 * sets the token, then a private helper increments mNextId, starts the work through
 * onlyUploadFiles and stores the returned subscription list under that id for cancelUploadFiles.
 * With a folder name, the folder is created first and the file uploads start from its success
 * callback on the main thread, appended to the same list.
 */
package com.jalnovo.drive.third.upload

import android.util.ArrayMap
import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.third.googledrive.api.GDriveRepository
import com.jalnovo.drive.upload.UploadListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class GDriveUploadFileManager : BaseUploadFileManager() {

    private var mGDriveRepository: GDriveRepository = GDriveRepository()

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
        mGDriveRepository.setToken(userToken)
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
        mGDriveRepository.setToken(userToken)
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
        mGDriveRepository.setToken(userToken)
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
        // Incremented before the uploads start so the id stored below is the one returned; since
        // the counter starts at 0, the first id is 1.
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
        mGDriveRepository.setToken(userToken)
        // A fresh list per call, so the list stored under the previous id is left alone; files
        // started later in the folder callback are appended to this call's list.
        mUploadTaskDisposable = mutableListOf()
        // 指定了，则新建文件夹名
        return if (folderName.isNotEmpty()) {
            createGDriveFolderAndFiles(folderName, fileMap, force, fileType,userToken)
        } else {
            // 直接到根目录下
            uploadGDriveFiles(fileMap, force, fileType, ROOT_ID,null,userToken )
        }
    }

    /**
     * 新增谷歌网盘的目录并上传文件
     */
    private fun createGDriveFolderAndFiles(
        folderName: String,
        fileMap: Map<String, String>,
        force: Boolean,
        fileType: String,
        userToken: String
    ): List<Disposable> {
        // Captured because the folder callback runs later, when mListener and
        // mUploadTaskDisposable may already belong to a newer call.
        val listener = mListener
        val taskList = mUploadTaskDisposable
        val trigger = mGDriveRepository.createFolder(ROOT_ID ,folderName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    NLog.d(TAG, "create folder success! $result")
                    // uploadGDriveFiles reads the shared fields, so they are pointed at this
                    // call's listener and list for the duration and then put back to whatever a
                    // newer call had set.
                    val currentListener = mListener
                    val currentTaskList = mUploadTaskDisposable
                    mListener = listener
                    mUploadTaskDisposable = taskList
                    uploadGDriveFiles(fileMap, force, fileType, result.id,result.name,userToken)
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
    private fun uploadGDriveFiles(
        fileMap: Map<String, String>,
        force: Boolean,
        fileType: String,
        folderId: String,
        folderName: String?,
        userToken: String
    ): List<Disposable> {
        val listener = mListener
        val taskList = mUploadTaskDisposable
        val fileAllCount = fileMap.size
        NLog.d(TAG, "上传文件总数: $fileAllCount")
        // Shared by all uploads of this call and counts finished files, not bytes; an upload that
        // fails goes to mErrorHandler and is never counted, so onSuccess is not reached for that
        // call.
        val uploadedFileCount = AtomicInteger(0)
        fileMap.forEach { (key, value) ->
            val filePath = value
            val fileName = key
            val mimeType = getMimeType(fileType)
            val trigger = mGDriveRepository.uploadMultiFile(filePath, fileName,folderId, mimeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        NLog.d(TAG, "upload success! $result")
                        uploadedFileCount.incrementAndGet()
                        // Example: with 3 files, the first two completions call loading(1, 3) and
                        // loading(2, 3), and the third calls onSuccess with the folder name, or
                        // with that last file's name when uploading to the root.
                        if (uploadedFileCount.get() == fileAllCount) {
                            if (folderName != null) {
                                listener?.onSuccess(folderName)
                            } else {
                                listener?.onSuccess(result.name)
                            }
                            uploadedFileCount.set(0)
                        } else {
                            listener?.loading(uploadedFileCount.toLong(), fileAllCount.toLong())
                        }
                    },
                    mErrorHandler
                )
            // Added to the captured list, which is the one stored under this call's id even when
            // running from the folder callback.
            taskList.add(trigger)
        }
        return taskList
    }

    companion object {
        private const val TAG = "GDriveUploadFileManager"
        /**
         * Used both as the parent of a new folder and as the target folder id when no folder name
         * is given.
         */
        private const val ROOT_ID = "root"
    }
}

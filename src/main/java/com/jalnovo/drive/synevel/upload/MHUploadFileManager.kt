/*
 * Starts uploads and hands back a numeric task id for each. Every public upload entry point
 * records the listener, then calls one of two private helpers. Each helper bumps the id counter,
 * builds a new UploadFilesRepository, starts the upload and stores the returned jobs under that
 * id. cancelUploadFiles later removes that entry and cancels its jobs.
 */
package com.jalnovo.drive.synevel.upload

import android.util.ArrayMap
import com.jalnovo.drive.synevel.upload.api.UploadFilesRepository
import com.jalnovo.drive.upload.IUploadFileManager
import com.jalnovo.drive.upload.UploadListener
import kotlinx.coroutines.Job
import java.io.File

/**
 * MaxHub上传文件管理
 */
class MHUploadFileManager : IUploadFileManager {
    /**
     * Last issued task id; it is incremented before use, so the first upload gets id 1, the next
     * 2, and so on.
     */
    private var mNextId: Long = 0
    /**
     * Maps a task id to the coroutine jobs the repository returned for it; entries stay until
     * cancelUploadFiles removes them.
     */
    private val mUploadTaskIdMap = HashMap<Long, List<Job>>()
    private var mListener: UploadListener? = null
    private var mRepository: UploadFilesRepository? = null
    override fun uploadThumbnailFiles(folderName:String,filePath: String, thumbnailPath: List<String>, force: Boolean,fileType: String, listener: UploadListener,userToken: String) :Long {
        mListener = listener

        return uploadFileAndThumbnailForce(
            folderName, filePath, thumbnailPath,
            force,fileType, listener, userToken
        )
    }

    override fun uploadNormalFiles(folderName: String,filePath: List<String>, force: Boolean,fileType: String, listener: UploadListener,userToken: String): Long {
        mListener = listener

        val fileMap: MutableMap<String, String> = ArrayMap()
        for (s in filePath){
            val file = File(s)
            // Missing paths and directories are dropped. Files with the same name keep only the
            // last path, because the name is the key.
            if (file.exists() && file.isFile){
                fileMap[file.name] = s
            }
        }
        return uploadNormalFile(folderName, fileMap,  force, fileType,listener,userToken)
    }

    override fun uploadNormalFiles(folderName: String,fileMap: Map<String, String>, force: Boolean,fileType: String, listener: UploadListener,userToken: String): Long {
        mListener = listener
        return uploadNormalFile(folderName, fileMap,  force, fileType,listener,userToken)
    }

    private fun uploadFileAndThumbnailForce(
        folderName: String,
        filePath: String,
        thumbnailPath: List<String>,
        force: Boolean,
        fileType: String,
        listener: UploadListener,
        userToken: String
    ): Long {
        val pathMap: HashMap<String, List<String>> =
            HashMap()
        // Single-entry map from the main file path to its thumbnail paths.
        pathMap[filePath] = thumbnailPath
        mNextId++
        mRepository = UploadFilesRepository(userToken, listener)

        /* 加入执行 map */mUploadTaskIdMap[mNextId] = mRepository!!.uploadThumbnailFiles(folderName, pathMap, force, fileType, listener)
        return mNextId
    }

    private fun uploadNormalFile(
        folderName: String,
        filePath: Map<String, String>,
        force: Boolean,
        fileType: String,
        listener: UploadListener,
        userToken: String
    ): Long {
        mNextId++
        mRepository = UploadFilesRepository(userToken, listener)

        /* 加入执行 map */
        mUploadTaskIdMap[mNextId] = mRepository!!.onlyUploadFiles(
            folderName,
            filePath,
            force,
            fileType,
            listener
        )
        return mNextId
    }

    /**
     * Cancels the jobs recorded for taskId.
     */
    override fun cancelUploadFiles(taskId: Long) {
        // Removing first means an unknown or already cancelled id does nothing, and a repeat call
        // cannot cancel the jobs twice.
        mUploadTaskIdMap.remove(taskId)?.forEach { it.cancel() }
    }
}

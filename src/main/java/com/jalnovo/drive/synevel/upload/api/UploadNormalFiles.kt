/*
 * Optionally creates a target directory, then uploads the entries of filesMap one at a time. Each
 * file takes either the segmented path or the single-request path, and each successful upload is
 * reported as a batch of one file. uploadedCount is shared and advances once per uploaded file.
 * The per-file progress listeners are built from its value before each upload, so their
 * percentages start where the previous file ended. After the loop, onSuccess receives either the
 * directory name or the last reported file name.
 */
package com.jalnovo.drive.synevel.upload.api

import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.synevel.upload.model.DirectoryCreatedResponse
import com.jalnovo.drive.synevel.upload.model.ReportBatchFileInfo
import com.jalnovo.drive.upload.UploadListener
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Uploads each entry in filesMap (key is the name, value is the path), reports it, then calls
 * onSuccess once. A failed segmented upload is reported through onFailed; any other failed upload
 * returns early, so neither onSuccess nor handleException runs.
 */
internal suspend fun UploadFilesRepository.uploadNormalFiles(
    folderName: String,
    force: Boolean,
    filesMap: Map<String, String>,
    oneRatio: Float,
    uploadedCount: AtomicInteger,
    listener: UploadListener,
    fileType: String,
    needUploadCount: Int
) {
    // These stay empty when folderName is empty, so files are then reported with an empty
    // directoryId.
    var directoryId: String = ""
    var directoryName: String = ""
    var name: String = ""
    try {
        if (folderName.isNotEmpty()) {
            val directory: DirectoryCreatedResponse = createDirectory("", folderName, force)
            NLog.d(TAG, "directory: $directory")
            directoryId = directory.directoryId
            directoryName = directory.name
        }
        for (file in filesMap.entries) {
            val reportBatchFileInfo: ReportBatchFileInfo
            val f: File = File(file.value)
            // Files larger than 100 MB are uploaded in segments
            if (f.length() > 100 * 1024 * 1024L) {
                val segmentListener = getSegmentUploadProgressListener(oneRatio, uploadedCount.get(), f.length(), listener)
                val res = splitSegmentUploadFile(f, segmentListener)
                if (res == null) {
                    NLog.e(TAG, "onlyUploadFiles: upload segment failed!")
                    listener.onFailed(-1, "upload segment failed")
                    return
                }
                val type: String = fileType
                // The reported name drops the extension of the map key, and the file type comes
                // from the fileType argument. The single-request path instead uses the fileForms
                // that uploadFile returns.
                reportBatchFileInfo = ReportBatchFileInfo(directoryId, force, arrayListOf(ReportBatchFileInfo.FileForm(FileUtil.getFileNameExceptExtension(file.key), type, res.fileKey, res.fileSize)))
                NLog.i(TAG, "onlyUploadFiles: upload segment success.")
            } else {
                val progressListener = getUploadProgressListener(oneRatio, uploadedCount.get(), listener)
                val res = uploadFile(file.key, file.value, progressListener)
                NLog.d(TAG, "${file.key}  value: ${file.value}")
                if (res == null) {
                    NLog.e(TAG, "onlyUploadFiles: upload failed!")
                    return
                }
                reportBatchFileInfo = ReportBatchFileInfo(directoryId, force, arrayListOf(res.fileForms))
            }
            // The count is incremented before the batch report, so a file counts as uploaded even
            // if reportUploadedBatchFile returns null. Here loading receives a file count out of
            // needUploadCount, while the progress listeners report a percentage out of 100.
            uploadedCount.incrementAndGet()
            listener.loading(uploadedCount.get().toLong(), needUploadCount.toLong())
            val reportRes = reportUploadedBatchFile(reportBatchFileInfo)
            if (reportRes != null) {
                NLog.i(TAG, "reportBatchFile success: $reportRes")
                // This is overwritten on each successful report, so it holds the name from the
                // last reported file. A null report keeps the previous value.
                name = reportRes.relationList.first().name
            }
        }
        // A created directory takes precedence. Otherwise onSuccess may receive an empty string if
        // no report succeeded.
        if (directoryName.isNotEmpty()) {
            listener.onSuccess(directoryName)
        } else {
            listener.onSuccess(name)
        }
        NLog.d(TAG, "need count: $needUploadCount (${uploadedCount.get()})")
    } catch (e: Exception) {
        handleException(e)
    }
}

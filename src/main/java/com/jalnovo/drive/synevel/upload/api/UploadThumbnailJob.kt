/*
 * Runs the full upload for each name-to-path entry in fileMap: optional directory creation, the
 * content upload, a report that yields the file ID, then upload of every thumbnail and linking
 * them to that ID. uploadedCount is shared across all these steps and feeds every progress
 * listener, while needUploadCount holds the total passed to listener.loading. The Kotlin forEach
 * here is inline, so any return inside the loop ends the whole job and skips later entries.
 * Exceptions go to repository.handleException.
 */
package com.jalnovo.drive.synevel.upload.api

import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.synevel.upload.model.RelateThumbnailInfo
import com.jalnovo.drive.synevel.upload.model.ReportBatchFileInfo
import com.jalnovo.drive.upload.UploadListener
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

internal const val TAG = "UploadFilesRepository"

/**
 * The same thumbnailsMap is uploaded and related again for every entry of fileMap.
 */
internal suspend fun uploadThumbnailJob(
    fileMap: HashMap<String, String>,
    folderName: String,
    repository: UploadFilesRepository,
    force: Boolean,
    oneRatio: Float,
    uploadedCount: AtomicInteger,
    listener: UploadListener,
    fileType: String,
    thumbnailsMap: LinkedHashMap<String, String>,
    needUploadCount: Ref.IntRef,
) {

    // These carry over from one entry to the next. With an empty folderName they stay empty for
    // every entry, because only the end of the loop writes them.
    var dirId = ""
    var finalDirName = ""
    var finalFileName = ""

    try {
        fileMap.forEach { (fn, fp) ->

            val (id, name) = if (folderName.isNotEmpty()) {
                // A directory is requested again for each entry whenever folderName is set.
                val directory = repository.createDirectory("", folderName, force)
                directory.directoryId to directory.name
            } else {
                dirId to finalDirName
            }

            val file = File(fp)

            // Files larger than 100 MB are uploaded in segments
            val relateFileForms = if (file.length() > 104857600L) {
                // The size limit is strict: a file of exactly 104857600 bytes takes the
                // single-upload branch.
                val transferListener =
                    repository.getSegmentUploadProgressListener(
                        oneRatio,
                        uploadedCount.get(),
                        file.length(),
                        listener
                    )
                val res = repository.splitSegmentUploadFile(file, transferListener)
                if (res != null) {
                    ReportBatchFileInfo.FileForm(
                        fn,
                        fileType,
                        res.fileKey, res.fileSize
                    ).also {
                        NLog.i(TAG, "uploadThumbnailFiles: upload segment success.")
                    }
                } else {
                    NLog.d(TAG, "upload split segment failed")
                    // Only this failure path notifies the listener; the single-upload, report and
                    // thumbnail failures just log and return.
                    listener.onFailed(-1, "upload segment failed")
                    return
                }
            } else {
                val transferListener =
                    repository.getUploadProgressListener(oneRatio, uploadedCount.get(), listener)
                val uploadRes = repository.uploadFile(fn, fp, transferListener)
                if (uploadRes != null) {
                    uploadRes.fileForms
                } else {
                    NLog.d(TAG, "uploadThumbnailFiles: upload failed!")
                    return
                }
            }

            // The count is raised after the content upload but before the report, so a failed
            // report leaves it already raised.
            uploadedCount.incrementAndGet()

            val fileInfo = ReportBatchFileInfo(
                id,
                force,
                arrayListOf(relateFileForms)
            )
            val reportRes = repository.reportUploadedBatchFile(fileInfo)
            if (reportRes != null) {
                if (reportRes.relationList.isNotEmpty()) {
                    finalFileName = reportRes.relationList.first().name
                    NLog.d(TAG, "file name result: $finalFileName")
                }
            } else {
                NLog.i(TAG, "report failed!!!")
                return
            }
            // first() throws on an empty relationList, and the catch below passes that exception
            // to handleException.
            val fileId = reportRes.relationList.first().fileId

            // Thumbnail Upload
            val thumbnailsInfo: ArrayList<RelateThumbnailInfo> = arrayListOf()
            // Incremented before each add, so thumbnails are numbered from 1 in the insertion
            // order the LinkedHashMap keeps; three thumbnails get 1, 2 and 3.
            var indexOf = 0
            thumbnailsMap.forEach { (t, u) ->
                val progress =
                    repository.getUploadProgressListener(oneRatio, uploadedCount.get(), listener)
                val thumbnailRes = repository.uploadFile(t, u, progress)
                NLog.d(TAG, "thumbnail Res is $thumbnailRes")
                if (thumbnailRes != null) {
                    uploadedCount.incrementAndGet()
                    // Starting from zero with one file and two thumbnails, the second thumbnail
                    // reports a count of 3.
                    listener.loading(uploadedCount.get().toLong(), needUploadCount.element.toLong())
                    val fileForm = thumbnailRes.fileForms
                    indexOf++
                    thumbnailsInfo.add(
                        RelateThumbnailInfo(
                            fileForm.storeKey,
                            fileForm.totalTransactionSize.toInt(),
                            indexOf,
                            1,
                            fileForm.contentType,
                            fileForm.name,
                            true
                        )
                    )
                } else {
                    NLog.d(TAG, "thumbnail Res is null")
                    return
                }
            }
            val relateRes = repository.relateThumbnailToFile(
                fileId,
                thumbnailsInfo
            )
            // The relate result is only logged; success is reported whether or not it is null.
            NLog.d(TAG, "relate: $relateRes")

            // A created directory's name takes precedence over the file name returned by the
            // report.
            if (name.isNotEmpty()) {
                listener.onSuccess(name)
            } else {
                listener.onSuccess(finalFileName)
            }

            dirId = id
            finalDirName = name
        }

        NLog.d(TAG, "$uploadedCount -- ${needUploadCount.element}")
    } catch (e: Exception) {
        val msg = e.message.toString()
        e.printStackTrace()
        NLog.d(TAG, "catch exception:$msg ${Unit}")
        repository.handleException(e)
    }
}

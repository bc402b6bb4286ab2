/*
 * Uploads one file and records its name, extension, key and size in fileForm for the caller. A
 * strategy is fetched first. When it reports a hit, its own fileKey and fileSize fill fileForm and
 * nothing is uploaded. Otherwise the file is uploaded by that strategy and the result's key and
 * size are stored.
 */
package com.jalnovo.drive.synevel.upload.api

import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.synevel.upload.helper.ProgressListener
import com.jalnovo.drive.synevel.upload.model.ReportBatchFileInfo.FileForm
import java.io.File
import kotlin.jvm.internal.Ref

internal suspend fun UploadFilesRepository.uploadFileAndRecord(
    filePath: String,
    fileName: String,
    fileForm: Ref.ObjectRef<FileForm?>,
    progressListener: ProgressListener
) {
    val file = File(filePath)

    NLog.d(
        "UploadFilesRepository",
        "path: $filePath name: $fileName"
    )
    // Without a strategy, fileForm stays unset.
    val strategy =
        getUploadStrategy(file) ?: return
    NLog.d(
        "UploadFilesRepository",
        "get upload strategy success! - " + fileName + ": " + strategy
    )
    if (strategy.isHitFileStrategy()) {
        NLog.d("UploadFilesRepository", "hit file strategy")
        fileForm.element =
            FileForm(fileName, file.extension, strategy.fileKey, strategy.fileSize.toLong())
        return
    }
    NLog.d("UploadFilesRepository", "not hit file strategy")
    val uploadResult =
        uploadFileByStrategy(strategy, file, fileName, progressListener)
    NLog.d("UploadFilesRepository", "uploadFile success! --/n name: $fileName  $uploadResult")
    // A failed upload also leaves fileForm unset; the log above runs first and prints null.
    if (uploadResult == null) {
        return
    }
    fileForm.element = FileForm(
        fileName,
        file.extension,
        uploadResult.data.fileKey,
        uploadResult.data.fileSize.toLong()
    )
}

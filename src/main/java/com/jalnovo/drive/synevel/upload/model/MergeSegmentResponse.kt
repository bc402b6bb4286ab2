package com.jalnovo.drive.synevel.upload.model

/**
 * fileSize is Long here, as is ReportBatchFileInfo.FileForm.totalTransactionSize, while the other
 * models hold sizes as Int.
 */
data class MergeSegmentResponse(
    val downloadUrl: String,
    val fileKey: String,
    val fileSize: Long
)

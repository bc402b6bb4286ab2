/*
 * Wraps an upload reply: a status code and message around FileInfo, which holds the stored file's
 * key, size and download URL.
 */
package com.jalnovo.drive.synevel.upload.model

data class UploadFileByStrategyResponse(
    val code: Int,
    val data: FileInfo,
    val message: String
) {
    data class FileInfo(
        val downloadUrl: String,
        val fileKey: String,
        val fileSize: Int,
        val serviceProviderType: String
    )
}

/*
 * Groups several file entries under one directory id and a cover flag, where each entry's size is
 * held as a Long.
 */
package com.jalnovo.drive.synevel.upload.model

data class ReportBatchFileInfo(
    val directoryId: String,
    val coverFile: Boolean,
    val fileForms: List<FileForm>
) {
    data class FileForm(
        val name: String,         // 文件名
        val contentType: String,  // 文件类型
        val storeKey: String,     // 文件key
        val totalTransactionSize: Long // 文件大小
    )
}

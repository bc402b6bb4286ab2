/*
 * Computes the QETag hash of a file for the upload strategy, stores it in the caller's ObjectRef,
 * and logs it.
 */
package com.jalnovo.drive.synevel.upload.api

import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.synevel.upload.helper.QETag
import java.io.File
import kotlin.jvm.internal.Ref

// 对文件做哈希
internal fun hashUploadStrategyFile(fileHash: Ref.ObjectRef<String>, file: File) {
    val fileHashValue: String = QETag.file(file)
    fileHash.element = fileHashValue
    NLog.d(TAG, "file hash: ${fileHash.element}")
}

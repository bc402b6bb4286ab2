/*
 * Hashes the file with QETag.file and stores the result in the caller's ObjectRef, so the hash
 * comes back through that holder instead of a return value.
 */
package com.jalnovo.drive.synevel.upload.api

import com.jalnovo.drive.synevel.upload.helper.QETag
import java.io.File
import kotlin.jvm.internal.Ref

fun hashSegmentUploadFile(fileHash: Ref.ObjectRef<String>, file: File) {
    val fileHashValue: String = QETag.file(file)
    fileHash.element = fileHashValue
}

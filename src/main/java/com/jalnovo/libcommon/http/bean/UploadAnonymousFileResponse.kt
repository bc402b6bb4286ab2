/*
 * Carries the metadata of an uploaded anonymous file: content type, creation time, id, transient
 * flag, name, size, text and download URL. Only downloadUrl is nullable, so callers must handle it
 * being null.
 */
package com.jalnovo.libcommon.http.bean

import androidx.annotation.Keep

@Keep
data class UploadAnonymousFileResponse(val contentType: String,
                                       val createdDate: Int,
                                       val id: String,
                                       val isTransient: Boolean,
                                       val name: String,
                                       val size: Int,
                                       val text: String,
                                       val downloadUrl: String?)

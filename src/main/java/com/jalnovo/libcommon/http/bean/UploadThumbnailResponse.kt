/*
 * The thumbnail upload result, with id, name, index and download URL. @Keep shields it from code
 * shrinking.
 */
package com.jalnovo.libcommon.http.bean

import androidx.annotation.Keep

@Keep
data class UploadThumbnailResponse(val id: String?,
                                   val name: String?,
                                   val indexOf: Int,
                                   val downloadUrl: String?)

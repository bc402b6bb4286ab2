/*
 * The finished-upload result. @Keep stops code shrinking from removing or renaming this class.
 */
package com.jalnovo.libcommon.http.bean

import androidx.annotation.Keep

@Keep
data class EndUploadFileResponse(val id: String?,
                                 val name: String?,
                                 val size: Int,
                                 val downloadUrl: String?)

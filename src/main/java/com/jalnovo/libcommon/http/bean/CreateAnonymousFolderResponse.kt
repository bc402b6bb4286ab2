/*
 * Holds a created folder's creation time, directory id and name.
 */
package com.jalnovo.libcommon.http.bean

import androidx.annotation.Keep

@Keep
data class CreateAnonymousFolderResponse(val createdDate: Long, val directoryId: String, val name: String)

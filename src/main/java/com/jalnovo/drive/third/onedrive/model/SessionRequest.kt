package com.jalnovo.drive.third.onedrive.model

import com.google.gson.annotations.SerializedName

/**
 * 文件上传Session [createUploadSession] Request
 */
data class SessionRequest(
    @SerializedName("item")
    var mRequest: UploadOneDriveFileRequest? = null
)

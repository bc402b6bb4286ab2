package com.jalnovo.drive.third.onedrive.model

/**
 *
 *onedrive上传文件后返回的文件信息
 */
data class OneDriveUploadResult(
    var id: String? = null,
    var name: String? = null,
    val size: String? = null
)

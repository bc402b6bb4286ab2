package com.jalnovo.drive.third.onedrive.model

import com.google.gson.annotations.SerializedName

/**
 * 当我们使用成功创建新的上传会话时，请使用此类
 * 从OneDrive得到返回值
 */

data class UploadSession(
    /**
     * 上传地址
     */
    @SerializedName("uploadUrl") val mUploadUrl: String,
    /**
     * session过期时间
     */
    @SerializedName("expirationDateTime") val mExpirationDateTime: String,
    /**
     * 字符串包括了下一个期望上传文件的期望范围
     */
    @SerializedName("nextExpectedRanges") val mNextExpectedRanges: List<String>
)

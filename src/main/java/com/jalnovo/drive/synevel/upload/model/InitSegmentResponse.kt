package com.jalnovo.drive.synevel.upload.model

/**
 * 分片上传初始化结果；isHitFileStrategy 为 true 时服务端已有该文件（秒传），不再上传分片
 */
data class InitSegmentResponse(
    val uploadId: String,
    val partSize: Int,
    val isHitFileStrategy: Boolean,
    val downloadUrl: String,
    val fileKey: String,
    val fileSize: Long
)

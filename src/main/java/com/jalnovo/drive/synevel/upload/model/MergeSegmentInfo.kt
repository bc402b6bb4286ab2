package com.jalnovo.drive.synevel.upload.model

/**
 * 一个已上传分片：上传响应的头部与正文，合并分片时原样回传
 */
data class MergeSegmentInfo(
    val headerFields: Map<String, String>,
    val segmentSize: Int,
    val body: String
)

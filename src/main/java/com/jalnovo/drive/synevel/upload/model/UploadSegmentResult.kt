/*
 * Pairs a segment upload's raw response body with its headers, with one string value per header
 * name.
 */
package com.jalnovo.drive.synevel.upload.model

data class UploadSegmentResult(
    val responseBody: String,
    val responseHeaders: Map<String, String>
)

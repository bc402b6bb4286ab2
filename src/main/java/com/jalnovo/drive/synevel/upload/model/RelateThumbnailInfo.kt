/*
 * Immutable value holder whose size is an Int, unlike the Long sizes in other models.
 */
package com.jalnovo.drive.synevel.upload.model

data class RelateThumbnailInfo(
    val fileKey: String,
    val fileSize: Int,
    val indexOf: Int,
    val storeSource: Int,
    val contentType: String,
    val name: String,
    val pub :Boolean
)

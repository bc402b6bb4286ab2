/*
 * Immutable value holder for a share: its own identifier, a share id, a share URL and one nested
 * ShareFile record describing the file.
 */
package com.jalnovo.sharecomponent.qrcodeshare.bean.response.huichang

data class RelateAndGetShareResponse(
    val _id: String,
    val file: ShareFile,
    val shareId: String,
    val shareUrl: String
) {
    /**
     * duration, text and the items elements are typed Any, so callers must check their runtime
     * types before use; size and viewCounter are strings rather than numbers.
     */
    data class ShareFile(
        val author: String,
        val contentType: String,
        val createdDate: Int,
        val deviceName: String,
        val downloadUrl: String,
        val duration: Any,
        val favorite: Boolean,
        val isDirectory: Boolean,
        val itemId: String,
        val items: List<Any>,
        val name: String,
        val size: String,
        val text: Any,
        val viewCounter: String
    )
}

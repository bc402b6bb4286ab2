/*
 * Holds a file ID and a share ID, both non-null strings that cannot be reassigned.
 */
package com.jalnovo.sharecomponent.qrcodeshare.bean.response

data class CopyFileAndCreateShareFileResponse(

    //! 文件ID
    val fileId: String,

    //! 分享ID
    val shareId: String
)

/*
 * Wraps a single non-null file ID; equals, hashCode and copy come from the data class.
 */
package com.jalnovo.sharecomponent.qrcodeshare.bean.response

data class CreateFileAndRelateShareResponse(

    //! 文件ID
    val fileId: String
)

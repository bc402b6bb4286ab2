/*
 * Identifies one slide thumbnail by its ID and index; needCopy is nullable and defaults to false.
 */
package com.jalnovo.sharecomponent.qrcodeshare.bean

data class UploadThumbnailInfo(

    //! 幻灯片ID
    val slideId: String,

    //! 第几页幻灯片
    val indexOf: Int,

    //! 是否需要再次复制缩略图
    var needCopy: Boolean? = false
)

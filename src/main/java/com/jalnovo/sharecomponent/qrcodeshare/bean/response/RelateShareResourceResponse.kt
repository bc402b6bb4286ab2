/*
 * Pairs a created share record's _id and its shareId with a nested ShareFile that describes the
 * file. All of these fields are non-null.
 */
package com.jalnovo.sharecomponent.qrcodeshare.bean.response

data class RelateShareResourceResponse(

    //! 创建的分享记录_id
    val _id: String,

    //! 文件信息
    val file: ShareFile,

    //! 分享ID
    val shareId: String
){


    data class ShareFile(
        //! 创建时间
        val createdDate: String,

        //! 文件的ID
        val id: String,

        //! 是否为临时文件
        val isTransient: Boolean,

        //! 文件名字
        val name: String,

        //! 大小
        val size: Int
    )
}

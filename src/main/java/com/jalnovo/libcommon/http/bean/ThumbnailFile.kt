/*
 * Describes one slide thumbnail: its slide id, page index, name, content type and path, kept
 * intact by @Keep when the code is shrunk.
 */
package com.jalnovo.libcommon.http.bean

import androidx.annotation.Keep

@Keep
data class ThumbnailFile(val slideId: String, //id
                         val indexOf: Int,    //页数
                         val name: String,    //名字
                         val contentType: String,   //类型
                         val path: String)      //地址

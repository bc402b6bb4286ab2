/*
 * Holds a share record's ID, its expiry as a Long timestamp, and its permissions kept as a plain
 * String.
 */
package com.jalnovo.sharecomponent.qrcodeshare.bean.response

data class CreateShareResponse(

    //! 共享ID
    val _id: String,

    //! 过期的时间戳
    val expirationTime: Long,

    //! 允许权限
    val permissions: String
)

/*
 * Immutable value holder pairing an identifier with an integer expiration time and a permissions
 * string.
 */
package com.jalnovo.sharecomponent.qrcodeshare.bean.response

data class UpdateShareResponse(
    val _id: String,
    val expirationTime: Int,
    val permissions: String
)

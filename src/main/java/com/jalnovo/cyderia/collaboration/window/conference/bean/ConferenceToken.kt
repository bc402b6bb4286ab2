/*
 * Token data like ClientToken, except that state is nullable and userId is required.
 */
package com.jalnovo.cyderia.collaboration.window.conference.bean

data class ConferenceToken(
    val access_token: String,
    val code: String?,
    val deviceSerialNo: String?,
    val expires_in: Int,
    val openId: String?,
    val refresh_token: String?,
    val state: String?,
    val token_type: String,
    val userId: String
)

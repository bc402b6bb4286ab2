/*
 * Models a token response mapped by Gson, passing the access token, token type and refresh token
 * to DriveToken while keeping expiry and timestamp here.
 */
package com.jalnovo.login.third.onedriver.model

import com.jalnovo.login.third.base.DriveToken
import com.google.gson.annotations.SerializedName

/**
 * expiresIn and timestamp default to 0 when the constructor is called without them.
 */
data class OneDriveToken(
    @SerializedName("access_token") override val accessToken: String,
    @SerializedName("token_type") override val tokenType: String,
    @SerializedName("expires_in") val expiresIn: Int = 0,
    @SerializedName("refresh_token") override val refreshToken: String,
    @SerializedName("timestamp") val timestamp: Long = 0L
) : DriveToken(accessToken, tokenType, refreshToken) {
}

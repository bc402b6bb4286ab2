/*
 * Gson fills this token from snake_case JSON keys. The overridden fields are also passed to
 * DriveToken, so it works wherever a DriveToken is expected.
 */
package com.jalnovo.login.third.google.model

import com.google.gson.annotations.SerializedName
import com.jalnovo.login.third.base.DriveToken

data class GDriveToken(
    @SerializedName("access_token") override val accessToken: String,
    @SerializedName("token_type") override val tokenType: String,
    @SerializedName("expires_in") val expiresIn: Int = 0,
    @SerializedName("refresh_token") override val refreshToken: String,
    @SerializedName("scope") val scope: String? = null
) : DriveToken(accessToken, tokenType, refreshToken)

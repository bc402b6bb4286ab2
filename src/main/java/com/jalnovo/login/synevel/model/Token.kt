/*
 * Holds a token reply read through Gson, mapping snake_case JSON keys onto nullable properties.
 */
package com.jalnovo.login.synevel.model

import com.google.gson.annotations.SerializedName

/**
 * Without an annotation, refreshToken binds only to the JSON key spelled refreshToken.
 */
data class Token(
    @SerializedName("access_token")
    var accessToken: String? = null,
    @SerializedName("token_type")
    var tokenType: String? = null,
    @SerializedName("expires_in")
    var expiresTime: Long? = null,
    @SerializedName("state")
    var state: String? = null,
    var refreshToken: String? = null
)

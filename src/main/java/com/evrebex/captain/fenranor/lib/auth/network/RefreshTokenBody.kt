package com.evrebex.captain.fenranor.lib.auth.network

import androidx.annotation.Keep

/**
 * 用于延长TOKEN
 */
@Keep
data class RefreshTokenBody(
        val refreshToken: String,
        val scope: String = "basic",
        val state: String = "xyz"
)

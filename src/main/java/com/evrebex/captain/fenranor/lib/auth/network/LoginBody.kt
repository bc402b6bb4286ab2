package com.evrebex.captain.fenranor.lib.auth.network

import androidx.annotation.Keep

/**
 * 登录请求体
 */
@Keep
data class LoginBody(
        val username: String,
        val password: String,
        val deviceName: String,
        val state: String = "xyz",
        val scope: String = "basic"
)

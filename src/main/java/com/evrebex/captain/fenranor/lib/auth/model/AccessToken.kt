package com.evrebex.captain.fenranor.lib.auth.model

import androidx.annotation.Keep

/**
 * 设备登录得到的token
 * @param expires_in 有效期(秒)
 * @param loginContext 下次登录带上的上下文
 */
@Keep
data class AccessToken(
        var access_token: String,
        var refresh_token: String,
        var expires_in: Long,
        var id: String,
        var userId: String,
        var deviceId: String,
        var deviceSerialNo: String,
        var loginContext: String
)

package com.jalnovo.login.synevel.model

/**
 * desc: 二维码对象
 */
data class LoginQrCode(
    var url: String? = null,
    var deviceSessionId: String? = null, // 设备识别码
    var code: String? = null, // 二维码ID
    var expiresIn: Long? = null,
    var codeExpiresIn: Long? = null,
    var expireTime: Long = 0
)

package com.jalnovo.login.objectbox

import io.objectbox.annotation.Entity

/**
 * 登录二维码信息
 */
@Entity
data class LoginCode(
    var id: Long = 0L,
    var url: String? = null,
    var deviceSessionId: String? = null,
    var code: String? = null,
    var expiresIn: Long? = null,
    var codeExpiresIn: Long? = null,
    var expireTime: Long = 0L
)

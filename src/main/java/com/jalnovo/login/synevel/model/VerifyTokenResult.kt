package com.jalnovo.login.synevel.model

/**
 * desc: 二维码TOKEN检验结果对象
 */
data class VerifyTokenResult(
    var userId: String? = null,
    var deviceId: String? = null,
    var escape_time: Long? = null
)

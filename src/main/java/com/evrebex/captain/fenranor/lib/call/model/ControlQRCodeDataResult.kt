package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

/**
 * 控制二维码数据结果
 */
@Keep
data class ControlQRCodeDataResult(
    val expireTime: Long,
    val expireIn: Long,
    val encryptedIdentity: String,
)

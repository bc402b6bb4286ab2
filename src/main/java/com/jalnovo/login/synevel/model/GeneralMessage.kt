package com.jalnovo.login.synevel.model

/**
 * 登录服务的通用应答
 */
data class GeneralMessage(
    val code: Int = 0,
    val message: String? = null
)

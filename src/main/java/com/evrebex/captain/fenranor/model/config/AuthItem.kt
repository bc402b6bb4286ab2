package com.evrebex.captain.fenranor.model.config

import androidx.annotation.Keep

/**
 * Auth 配置
 */
@Keep
data class AuthItem (
    /**
     * 鉴权服务命名空间
     */
    val namespace: String,
    /**
     * 鉴权服务反馈服务器地址
     */
    val feedbackAddress: String
)

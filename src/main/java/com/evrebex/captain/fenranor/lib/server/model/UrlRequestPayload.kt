package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

/**
 * InviteCode邀请码请求载体
 */
@Keep
data class UrlRequestPayload(
        val action: String,
        val data: InviteUrlPayload,
        val version: Int = 1,
        val ts: Long,
        val platform: Int,
        val appVersion: String = "6.7.2.a38637cd6"
)

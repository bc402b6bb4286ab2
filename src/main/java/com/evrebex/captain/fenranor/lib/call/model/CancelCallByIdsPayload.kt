package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

/**
 * 取消指定设备呼叫
 * @targetIds 设备号列表
 * @sessionId 会话ID
 */
@Keep
data class CancelCallByIdsPayload(
    val targetIds: Array<String>,
    val sessionId: String
)

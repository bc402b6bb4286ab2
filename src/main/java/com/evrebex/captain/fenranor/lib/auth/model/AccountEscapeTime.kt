package com.evrebex.captain.fenranor.lib.auth.model

import androidx.annotation.Keep

/**
 * token校验结果: 剩余有效时间(秒)
 */
@Keep
data class AccountEscapeTime(var escapeTime: Long)

package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

/**
 * 通用用户信息
 */
@Keep
data class CallUser(val name: String,
                    val avatar: String = "")

package com.evrebex.captain.fenranor.lib

import androidx.annotation.Keep
import com.evrebex.captain.fenranor.lib.server.model.UpgradeInfo

/**
 * 接口错误码
 */
@Keep
data class ApiError(
    val code: Int = 0,
    val message: String = "",
    val detail: UpgradeInfo? = null
)

package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

/**
 * 生成邀请链接返回的实体类
 */
@Keep
data class InviteUrlResult(val result: UrlDataResult?, val hasError: Boolean)

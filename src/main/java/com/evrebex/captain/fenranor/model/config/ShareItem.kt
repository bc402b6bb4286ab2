package com.evrebex.captain.fenranor.model.config

import androidx.annotation.Keep

/**
 * 会议链接邀请生成需要的地址。
 *
 * @param maxme 地址
 */
@Keep
data class ShareItem(
    val maxme: String
)

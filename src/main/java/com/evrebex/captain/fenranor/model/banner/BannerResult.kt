package com.evrebex.captain.fenranor.model.banner

import androidx.annotation.Keep

/**
 * Banner信息
 */
@Keep
data class BannerResult(
        val bannerInfo: BannerModel? = null,
        // 当前Banner信息是否在展示
        var bannerEnabled: Boolean = false
)

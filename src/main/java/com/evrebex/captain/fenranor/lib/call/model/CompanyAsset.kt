package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

/**
 * 用于存储 Asset 资产信息
 */
@Keep
data class CompanyAsset(
        val assetType: Int = 0,    // 设备类型
        val companyId: String? = null,
        val companyName: String? = null,
        var details: CompanyAssetDetail? = null, // 详情
        val adminName: String? = null,
        val adminMobile: String? = null,
        val status: Int = 0 // 服务状态
)

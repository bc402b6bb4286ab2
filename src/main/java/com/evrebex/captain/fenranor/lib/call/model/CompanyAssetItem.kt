/*
 * Groups asset details under one asset type and company id.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CompanyAssetItem(
    val assetType: Int,
    val companyId: String,
    val details: Array<CompanyAssetDetail>
)

/*
 * Asset search filters: assetType is required, while paging and other filters may be null.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CompanyAssetQuery(
    val assetType: Int,
    val pageNo: Int?,
    val pageSize: Int?,
    val type: Int?,
    val status: Int?,
    val deviceName: String?,
    val serialNo: String?,
    val groupId: String?
)

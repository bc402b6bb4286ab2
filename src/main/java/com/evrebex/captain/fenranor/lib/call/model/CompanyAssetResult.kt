/*
 * One page of asset results, with total count, page number, size and sort fields.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CompanyAssetResult(
    val sortDirection: String?,
    val total: Int,
    val sortKey: String?,
    val data: CompanyAssetItem,
    val pageNo: Int,
    val pageSize: Int
)

package com.evrebex.captain.fenranor.lib.call.model

/**
 * Null fields become "", so all eight keys are always present.
 */
fun CompanyAssetQuery.toMap(): Map<String, String> = mapOf(
    "assetType" to assetType.toString(),
    "pageNo" to (pageNo?.toString() ?: ""),
    "pageSize" to (pageSize?.toString() ?: ""),
    "type" to (type?.toString() ?: ""),
    "status" to (status?.toString() ?: ""),
    "deviceName" to (deviceName ?: ""),
    "serialNo" to (serialNo ?: ""),
    "groupId" to (groupId ?: ""),
)

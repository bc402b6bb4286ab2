/*
 * Holds one asset entry's details; name is the only mutable property, and deviceId and serialNo
 * cannot be null.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CompanyAssetDetail(
    var name: String?,
    val remark: String?,
    val deviceId: String,
    val type: Int,
    val mac: String?,
    val serialNo: String,
    val status: Int,
    val userAgreementVersion: Int,
    val privacyVersion: Int,
    val terminalNo: String?,
    val groupId: String?,
)

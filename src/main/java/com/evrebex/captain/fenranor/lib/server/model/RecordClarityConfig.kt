/*
 * Immutable record of settings flags, type codes held as Long, created and updated timestamps, an
 * id, and integer record and video clarity levels; every field is required.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class RecordClarityConfig(
    val allowHdRecord: Boolean,
    val allowJoinBeforeMaster: Boolean,
    val allowMemberInvite: Boolean,
    val allowMemberUploadFile: Boolean,
    val autoMuteType: Long,
    val createdTime: Long,
    val endpointStatusUpdateNoticeType: Long,
    val id: Long,
    val passwordEnabled: Boolean,
    val recordClarity: Int,
    val shareRequireWatermarkEnabled: Boolean,
    val updatedTime: Long,
    val videoClarity: Int,
)

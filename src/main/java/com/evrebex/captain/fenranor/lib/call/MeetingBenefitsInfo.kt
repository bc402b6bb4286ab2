/*
 * Immutable benefits record holding concurrency, meeting count, version type and cost strategy
 * fields.
 */
package com.evrebex.captain.fenranor.lib.call

import androidx.annotation.Keep

@Keep
data class MeetingBenefitsInfo(
    // 权益列表ID
    val id: Int,
    // 同时开会数（并发数）
    val concurrent: Int,
    // 开会次数
    val meetingCount: Int,
    // 版本类型
    val type: Int,
    // 权益策略
    val costType: Int
)

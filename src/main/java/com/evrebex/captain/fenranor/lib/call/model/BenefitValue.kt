/*
 * Benefit details: group type, maximum concurrency, version name, remaining time and cost
 * strategy; BenefitResult wraps it.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class BenefitValue(
    val groupType: Int,
    // 最大并发
    val concurrentCount: Int,
    // 会议权益类型
    val type: Int,
    // 服务版本名称
    val version: String,
    // 剩余时长
    val remainingTime: Int,
    // 权益策略
    val costType: Int
)

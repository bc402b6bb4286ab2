package com.evrebex.captain.fenranor.model.config

import androidx.annotation.Keep

/**
 * 指标上报配置。
 */
@Keep
data class MetricItem(
    // 指标的唯一标识
    val namespace: String
)

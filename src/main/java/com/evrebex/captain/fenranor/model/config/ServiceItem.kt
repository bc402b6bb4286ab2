package com.evrebex.captain.fenranor.model.config

import androidx.annotation.Keep

/**
 * 用于描述与特定服务交互所需的信息。
 *
 * @property mc MC 相关的配置
 * @property auth 认证相关的配置
 * @property metrics 指标相关的配置
 * @property invitation 会议链接的配置
 * @property im IM 服务相关的配置
 */
@Keep
data class ServiceItem(
    val mc: MCItem,
    val auth: AuthItem?,
    val metrics: MetricItem?,
    val invitation: ShareItem?,
    val im: IMItem?
)

package com.evrebex.captain.fenranor.model.server

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Description: 用于上报数据
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ServerMetrics

package com.evrebex.captain.fenranor.model.server

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Description: 服务名
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ServerName

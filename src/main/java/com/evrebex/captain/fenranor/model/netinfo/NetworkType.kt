package com.evrebex.captain.fenranor.model.netinfo

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * Description:
 * 标识当前网络类型
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkType

package com.evrebex.captain.fenranor.model.netinfo

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * Description:
 * 标识是否有可用网络
 */

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IsNetworkAvailable

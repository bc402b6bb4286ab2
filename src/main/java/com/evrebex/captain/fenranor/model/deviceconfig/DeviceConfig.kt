package com.evrebex.captain.fenranor.model.deviceconfig

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * desc : 标记Device配置相关的注解
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class DeviceConfig()

package com.evrebex.captain.fenranor.model.netinfo

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * Description:
 * 标识当前WiFi信号强度
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkWifiLevel

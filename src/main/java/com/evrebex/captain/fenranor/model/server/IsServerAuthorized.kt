package com.evrebex.captain.fenranor.model.server

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Description: APP是否已经三方授权，只有已经授权的APP才无需注册三方服务，提供app其实标识
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class IsServerAuthorized

package com.evrebex.captain.fenranor.module.user

import javax.inject.Scope

/**
 * 用户范围内单例的服务/引擎
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PerService

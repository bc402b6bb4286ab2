package com.evrebex.captain.fenranor.model.app

/**
 * 是否进入了debug模式
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class IsDebug

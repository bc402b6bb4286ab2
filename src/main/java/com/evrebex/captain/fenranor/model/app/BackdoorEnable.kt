package com.evrebex.captain.fenranor.model.app

/**
 * 后门模式
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BackdoorEnable

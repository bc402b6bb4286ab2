package com.evrebex.captain.fenranor.model.app

/**
 * app 的版本号
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AppVersion

package com.evrebex.captain.fenranor.model.app

/**
 * 当前的SDK版本
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class SDKVersion

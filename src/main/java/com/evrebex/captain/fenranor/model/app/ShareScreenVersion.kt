package com.evrebex.captain.fenranor.model.app

/**
 * 共享屏幕的版本
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ShareScreenVersion

package com.evrebex.captain.fenranor.model.app

/**
 * 服务器版本
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ServerVersion

package com.evrebex.captain.fenranor.model.userinfo

/**
 * 是否断了
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IsDisconnected

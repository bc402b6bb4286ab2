package com.evrebex.captain.fenranor.model.userinfo

/**
 * 是否加入中
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IsJoining

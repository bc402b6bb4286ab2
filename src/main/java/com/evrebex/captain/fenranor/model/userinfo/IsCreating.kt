package com.evrebex.captain.fenranor.model.userinfo

/**
 * 是否创建中
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IsCreating

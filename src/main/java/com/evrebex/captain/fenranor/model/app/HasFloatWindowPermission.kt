package com.evrebex.captain.fenranor.model.app

/**
 * 是否拥有浮动窗口权限
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class HasFloatWindowPermission

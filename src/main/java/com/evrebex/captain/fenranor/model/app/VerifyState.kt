package com.evrebex.captain.fenranor.model.app

/**
 * 验证状态
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class VerifyState

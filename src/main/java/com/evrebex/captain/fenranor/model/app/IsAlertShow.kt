package com.evrebex.captain.fenranor.model.app

/**
 * 是否显示提示框
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class IsAlertShow

package com.evrebex.captain.fenranor.model.app

/**
 * 是否打开了自定义布局功能
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class IsOpenCustomLayout

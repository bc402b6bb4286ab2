package com.evrebex.captain.fenranor.model.app

/**
 * 自定义布局限定符
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class CustomLayoutQualifier

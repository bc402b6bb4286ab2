package com.evrebex.captain.fenranor.model.app

/**
 * 是否外部激活的App
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class IsExternalOpenApp

package com.evrebex.captain.fenranor.model.userinfo

/**
 * Id
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class CompanyId

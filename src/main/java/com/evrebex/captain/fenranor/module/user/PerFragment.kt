package com.evrebex.captain.fenranor.module.user

import javax.inject.Scope

/**
 * Fragment 范围
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment

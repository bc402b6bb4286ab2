package com.evrebex.captain.fenranor.module.user

import javax.inject.Scope

/**
 * Activity 范围
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity

package com.evrebex.captain.fenranor.model.userinfo

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * annotation for userId
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class UserId

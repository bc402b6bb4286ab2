/*
 * Runtime-retained marker annotation with no members; UserInfo places it on its rejoin observable
 * method.
 */
package com.evrebex.captain.fenranor.model.userinfo

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class RejoinMeeting

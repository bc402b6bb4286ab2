package com.evrebex.captain.fenranor.model.meeting.menu

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * Description:
 * 标识是否处于成员视图
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IsInMemberView

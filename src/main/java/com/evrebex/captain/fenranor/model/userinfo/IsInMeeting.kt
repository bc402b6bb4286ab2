package com.evrebex.captain.fenranor.model.userinfo

/**
 * 是否在会议中
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IsInMeeting

package com.evrebex.captain.fenranor.model.userinfo

/**
 * 会议中错误信息
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MeetingError

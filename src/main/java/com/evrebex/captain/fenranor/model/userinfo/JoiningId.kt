package com.evrebex.captain.fenranor.model.userinfo

/**
 * 正在加入的meetingId
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class JoiningId

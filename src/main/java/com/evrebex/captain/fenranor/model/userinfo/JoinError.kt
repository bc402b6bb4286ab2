package com.evrebex.captain.fenranor.model.userinfo

/**
 * 加入会议失败的信息
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class JoinError

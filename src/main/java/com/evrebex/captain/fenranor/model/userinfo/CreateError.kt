package com.evrebex.captain.fenranor.model.userinfo

/**
 * 创建会议失败的信息
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class CreateError

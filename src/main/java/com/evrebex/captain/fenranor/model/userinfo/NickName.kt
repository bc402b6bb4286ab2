package com.evrebex.captain.fenranor.model.userinfo

/**
 * 昵称/手机号
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class NickName

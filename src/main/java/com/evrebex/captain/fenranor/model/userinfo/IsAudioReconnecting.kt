package com.evrebex.captain.fenranor.model.userinfo

/**
 * 是否重连中
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IsAudioReconnecting

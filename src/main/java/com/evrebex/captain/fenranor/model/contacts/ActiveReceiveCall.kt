package com.evrebex.captain.fenranor.model.contacts

/**
 * 用于标识接收呼叫的相关信息。
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ActiveReceiveCall

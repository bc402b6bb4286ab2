package com.evrebex.captain.fenranor.model.contacts

/**
 * 用于标识呼叫记录
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class CallRecords

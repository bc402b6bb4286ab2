package com.evrebex.captain.fenranor.model.contacts

/**
 * 用于标识呼叫记录的更新情况
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class CallRecordsUpdate

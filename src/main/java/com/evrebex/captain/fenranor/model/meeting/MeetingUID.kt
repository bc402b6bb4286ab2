package com.evrebex.captain.fenranor.model.meeting

/**
 * 所有全局唯一的字段标注
 *
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MeetingUID

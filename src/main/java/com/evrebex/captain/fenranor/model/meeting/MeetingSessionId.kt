package com.evrebex.captain.fenranor.model.meeting

/**
 * 参会人相关字段标注
 *
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MeetingSessionId

package com.evrebex.captain.fenranor.service.meeting

import javax.inject.Qualifier

/**
 * 会议工作线程
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MeetingServiceSingleWorker

package com.evrebex.captain.fenranor.service.meeting

import javax.inject.Scope

/**
 * 会议范围内单例的服务
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MeetingServiceSingleScope

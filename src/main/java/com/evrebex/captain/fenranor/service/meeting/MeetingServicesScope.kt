package com.evrebex.captain.fenranor.service.meeting

import javax.inject.Qualifier

/**
 * 会议范围内的全部服务(Set<IService>)
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MeetingServicesScope

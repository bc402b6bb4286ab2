package com.evrebex.captain.fenranor.model.meeting

/**
 * description: 会议中是否为大会模式
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class IsInMainVenueMode {
}

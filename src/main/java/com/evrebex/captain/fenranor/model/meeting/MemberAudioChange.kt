package com.evrebex.captain.fenranor.model.meeting

/**
 * 说话人字段标注
 *
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MemberAudioChange

package com.evrebex.captain.fenranor.model.meeting

/**
 * <pre>
 *     description : 成员视频变化通知
 *     remark      :
 * </pre>
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class MemberVideoChange

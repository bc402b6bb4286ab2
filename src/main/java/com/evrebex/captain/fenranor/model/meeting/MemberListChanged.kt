package com.evrebex.captain.fenranor.model.meeting

/**
 * <pre>
 *     description : 成员变化，在控制模式下使用
 *     remark      :
 * </pre>
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class MemberListChanged

package com.evrebex.captain.fenranor.model.meeting

/**
 * <pre>
 *     description : 成员入会Action注解
 *     remark      :
 * </pre>
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class MemberJoin

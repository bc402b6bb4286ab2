package com.evrebex.captain.fenranor.model.meeting

/**
 * <pre>
 *     description : 成员权限变更通知注解
 *     remark      :
 * </pre>
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class MemberRoleUpdate

package com.evrebex.captain.fenranor.model.meeting

/**
 * <pre>
 *     description : 重连入会Action注解
 *     remark      :
 * </pre>
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Rejoining

package com.evrebex.captain.fenranor.model.meeting

/**
 * <pre>
 *     description : 自由共享通知
 *     remark      :
 * </pre>
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class OpenShareEnable

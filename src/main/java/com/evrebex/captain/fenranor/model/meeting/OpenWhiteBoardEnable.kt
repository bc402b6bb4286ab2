package com.evrebex.captain.fenranor.model.meeting

/**
 * <pre>
 *     description : 自由白板通知
 *     remark      :
 * </pre>
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class OpenWhiteBoardEnable

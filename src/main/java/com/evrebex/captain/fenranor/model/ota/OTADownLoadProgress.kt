package com.evrebex.captain.fenranor.model.ota

/**
 * 修饰使用 OTADownLoadProgress 的 类或函数
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class OTADownLoadProgress

package com.evrebex.captain.fenranor.model.ota

/**
 * 修饰使用 OTADownLoad 的类或函数
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class OTADownloadState

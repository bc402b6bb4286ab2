package com.evrebex.captain.fenranor.model.meeting

/**
 * description:是否正在调节远程摄像头
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ISAdjustingCamera {
}

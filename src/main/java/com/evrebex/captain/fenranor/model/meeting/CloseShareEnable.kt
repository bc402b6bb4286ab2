package com.evrebex.captain.fenranor.model.meeting

/**
 * description:等待发起共享端停止共享后是否可以立即开始发起新的共享
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class CloseShareEnable {
}

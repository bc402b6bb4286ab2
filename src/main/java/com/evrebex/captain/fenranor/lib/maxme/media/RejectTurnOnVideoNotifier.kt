/*
 * Stores fromUuid and passes it, unchanged, to each video observer given to invoke, through
 * onRejectTurnOnVideo.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

/**
 * 通知观察者摄像头开启请求被拒绝。
 *
 * @property fromUuid 发送拒绝摄像头开启的用户 UUID。
 */
internal class RejectTurnOnVideoNotifier(
    private val fromUuid: String,
) : (IMediaEngine.IVideoObserver) -> Unit {

    override fun invoke(it: IMediaEngine.IVideoObserver) {
        it.onRejectTurnOnVideo(fromUuid)
    }
}

/*
 * Stores fromUuid and passes it, unchanged, to each video observer given to invoke, through
 * onRequestTurnOnVideo.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

/**
 * 通知观察者收到摄像头开启请求。
 *
 * @property fromUuid 发送摄像头开启请求的用户 UUID。
 */
internal class RequestTurnOnVideoNotifier(
    private val fromUuid: String,
) : (IMediaEngine.IVideoObserver) -> Unit {

    override fun invoke(it: IMediaEngine.IVideoObserver) {
        it.onRequestTurnOnVideo(fromUuid)
    }
}

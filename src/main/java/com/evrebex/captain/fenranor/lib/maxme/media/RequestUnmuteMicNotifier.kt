/*
 * Stores fromUuid and passes it, unchanged, to each audio observer given to invoke, through
 * onAudioUnmuteRequest.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

/**
 * 通知观察者收到麦克风取消静音请求。
 *
 * @property fromUuid 发送取消静音请求的用户 UUID。
 */
internal class RequestUnmuteMicNotifier(
    private val fromUuid: String,
) : (IMediaEngine.IAudioObserver) -> Unit {

    override fun invoke(it: IMediaEngine.IAudioObserver) {
        it.onAudioUnmuteRequest(fromUuid)
    }
}

/*
 * Stores fromUuid and passes it, unchanged, to each audio observer given to invoke, through
 * onAudioUnmuteReject.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

/**
 * 通知观察者麦克风取消静音请求被拒绝。
 *
 * @property fromUuid 发送拒绝取消静音的用户 UUID。
 */
internal class RejectedUnmuteMicNotifier(
    private val fromUuid: String,
) : (IMediaEngine.IAudioObserver) -> Unit {

    override fun invoke(it: IMediaEngine.IAudioObserver) {
        it.onAudioUnmuteReject(fromUuid)
    }
}

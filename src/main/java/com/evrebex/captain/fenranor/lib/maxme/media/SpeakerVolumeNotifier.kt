/*
 * Captures a remote user's uid and volume; each call to invoke forwards both, in that order, to
 * the audio observer's onUserVolume.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

/**
 * 通知观察者远端用户的扬声器音量变更。
 *
 * @property uid 远端用户的唯一标识符。
 * @property volume 当前扬声器音量。
 */
internal class SpeakerVolumeNotifier(
    private val uid: String,
    private val volume: Int,
) : (IMediaEngine.IAudioObserver) -> Unit {

    override fun invoke(it: IMediaEngine.IAudioObserver) {
        it.onUserVolume(uid, volume)
    }
}

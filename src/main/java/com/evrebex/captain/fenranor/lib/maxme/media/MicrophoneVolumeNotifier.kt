/*
 * Function object that captures one local microphone volume and passes it unchanged to each audio
 * observer's onSelfVolume.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

/**
 * 通知观察者本地麦克风音量变更。
 *
 * @property volume 当前麦克风音量。
 */
internal class MicrophoneVolumeNotifier(
    private val volume: Int,
) : (IMediaEngine.IAudioObserver) -> Unit {

    override fun invoke(it: IMediaEngine.IAudioObserver) {
        it.onSelfVolume(volume)
    }
}

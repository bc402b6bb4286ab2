/*
 * Calls onAudioSpeakerOpen for one uuid and its source uuid with the flag true; AudioSpeakerMuted
 * sends the same call with false.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class AudioSpeakerUnmuted(
    private val uuid: String,
    private val fromUuid: String
) : (IMediaEngine.IAudioObserver) -> Unit {

    private val unmuted = true

    override fun invoke(observer: IMediaEngine.IAudioObserver) {
        observer.onAudioSpeakerOpen(uuid, fromUuid, unmuted)
    }

}

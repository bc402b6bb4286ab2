/*
 * Calls onAudioSpeakerOpen for one uuid and its source uuid with the flag false, mirroring
 * AudioSpeakerUnmuted, which passes true.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class AudioSpeakerMuted(
    private val uuid: String,
    private val fromUuid: String
) : (IMediaEngine.IAudioObserver) -> Unit {

    private val unmuted = false

    override fun invoke(observer: IMediaEngine.IAudioObserver) {
        observer.onAudioSpeakerOpen(uuid, fromUuid, unmuted)
    }

}

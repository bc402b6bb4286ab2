/*
 * Calls onAudioSpeakerAllOpen with the excluded uuids, the source uuid and a true flag, the
 * counterpart of AudioSpeakerAllMuted, which passes false.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class AudioSpeakerAllUnmuted(
    private val excludeUuids: Array<String>,
    private val fromUuid: String
) : (IMediaEngine.IAudioObserver) -> Unit {

    private val unmuted = true

    override fun invoke(observer: IMediaEngine.IAudioObserver) {
        observer.onAudioSpeakerAllOpen(excludeUuids, fromUuid, unmuted)
    }

}

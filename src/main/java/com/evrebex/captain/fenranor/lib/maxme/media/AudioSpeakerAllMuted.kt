/*
 * Calls onAudioSpeakerAllOpen with an exclusion list, the source uuid and a false flag;
 * AudioSpeakerAllUnmuted is identical except that its flag is true.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class AudioSpeakerAllMuted(
    private val excludeUuids: Array<String>,
    private val fromUuid: String
) : (IMediaEngine.IAudioObserver) -> Unit {

    private val unmuted = false

    override fun invoke(observer: IMediaEngine.IAudioObserver) {
        observer.onAudioSpeakerAllOpen(excludeUuids, fromUuid, unmuted)
    }

}

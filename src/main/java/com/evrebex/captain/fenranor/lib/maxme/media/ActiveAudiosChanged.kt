/*
 * Hands the captured id array to the audio observer's onActiveAudiosChanged when invoked.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class ActiveAudiosChanged(
    private val uuids: Array<String>
) : (IMediaEngine.IAudioObserver) -> Unit {

    override fun invoke(observer: IMediaEngine.IAudioObserver) {
        observer.onActiveAudiosChanged(uuids)
    }

}

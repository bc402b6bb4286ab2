/*
 * Holds one uuid and passes it to a video observer's onActiveVideoUserChanged when invoked.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class ActiveVideoUserChanged(
    private val uuid: String
) : (IMediaEngine.IVideoObserver) -> Unit {

    override fun invoke(observer: IMediaEngine.IVideoObserver) {
        observer.onActiveVideoUserChanged(uuid)
    }

}

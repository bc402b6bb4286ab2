/*
 * Captures an active id, a user id and an enabled flag, then passes all three, in that order, to a
 * video observer's onActiveVideoEnabled.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class ActiveVideoEnabled(
    private val activeId: Int,
    private val uid: String,
    private val enabled: Boolean
) : (IMediaEngine.IVideoObserver) -> Unit {

    override fun invoke(observer: IMediaEngine.IVideoObserver) {
        observer.onActiveVideoEnabled(activeId, uid, enabled)
    }

}

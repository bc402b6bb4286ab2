/*
 * Maps a content state onto onDesktopSuspend: CONTENT_STATE_PAUSE gives true, and every other
 * state gives false.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

import com.fenranor.maxme.model.MaxContentState

internal class ContentState(
    private val state: MaxContentState
) : (IMediaEngine.IContentObserver) -> Unit {

    override fun invoke(observer: IMediaEngine.IContentObserver) {
        observer.onDesktopSuspend(state == MaxContentState.CONTENT_STATE_PAUSE)
    }

}

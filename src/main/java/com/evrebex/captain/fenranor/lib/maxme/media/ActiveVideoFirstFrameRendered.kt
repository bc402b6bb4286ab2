/*
 * Stateless singleton that passes true to onActiveVideoFirstFrameRender;
 * AddActiveVideoFirstFrameNotRendered passes false through the same callback.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal object ActiveVideoFirstFrameRendered: (IMediaEngine.IVideoObserver) -> Unit {

    private const val rendered = true

    override fun invoke(observer: IMediaEngine.IVideoObserver) {
        observer.onActiveVideoFirstFrameRender(rendered)
    }

}

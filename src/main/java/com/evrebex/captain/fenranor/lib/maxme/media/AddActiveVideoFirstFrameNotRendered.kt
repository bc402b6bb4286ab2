/*
 * Stateless singleton that passes false to onActiveVideoFirstFrameRender, the counterpart of
 * ActiveVideoFirstFrameRendered, which passes true.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal object AddActiveVideoFirstFrameNotRendered: (IMediaEngine.IVideoObserver) -> Unit {

    private const val notRendered = false

    override fun invoke(observer: IMediaEngine.IVideoObserver) {
        observer.onActiveVideoFirstFrameRender(notRendered)
    }

}

/*
 * Builds a surface view that shows the local camera preview through the media engine and ties the
 * preview to the surface's lifecycle. The renderer context is set up once at creation. Each
 * surface destruction removes the local video and releases the context, and the next surface
 * creation sets the context up again before re-adding the video. The view's hashCode is the key
 * shared by add and remove.
 */
package com.evrebex.captain.fenranor.utils.camera

import android.content.Context
import android.graphics.Color
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.synevel.logger.AppLogger

class LocalPreviewModule {
    fun provideSurfaceView(mediaEngine: IMediaEngine, context: Context): SurfaceView {
        val surfaceView = mediaEngine.createVideoRenderer(context, true)
        mediaEngine.initVideoRendererContext(surfaceView, true)
        // The callback captures this flag so that a recreated surface knows the context must be
        // set up again. It starts false because the context was just set up above.
        var rendererContextReleased = false
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                if (rendererContextReleased) {
                    mediaEngine.initVideoRendererContext(surfaceView, true)
                    rendererContextReleased = false
                }
                mediaEngine.addLocalVideo(surfaceView, surfaceView.hashCode()) {
                    AppLogger.infoWithTag(TAG, "LocalPreviewModule add local result code: ${it.code} msg: ${it.msg}")
                    // A non-zero result code means the preview failed, so the view is painted
                    // black.
                    if (it.code != 0) {
                        surfaceView.setBackgroundColor(Color.BLACK)
                    }
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                AppLogger.infoWithTag(TAG, "remove local video")
                mediaEngine.removeLocalVideo(surfaceView.hashCode()) {
                    AppLogger.infoWithTag(TAG, "LocalPreviewModule remove local result code: ${it.code} msg: ${it.msg}")
                }
                // Runs after removal is requested. The flag set next lets surfaceCreated set the
                // context up again if the surface returns.
                mediaEngine.releaseVideoRendererContext(surfaceView)
                rendererContextReleased = true
            }

        })
        return surfaceView
    }

    companion object {
        private const val TAG = "LocalPreviewModule"
    }
}

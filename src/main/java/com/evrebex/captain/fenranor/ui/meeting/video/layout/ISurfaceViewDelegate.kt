/*
 * Callback contract reporting, per VideoItem, a surface's new size or its destruction.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout

import com.evrebex.captain.fenranor.model.video.VideoItem

/**
 * surface view 的改变回调
 */
interface ISurfaceViewDelegate {
    fun onSurfaceViewChanged(item: VideoItem, surfaceWidth: Int, surfaceHeight: Int)
    fun onSurfaceViewDestroyed(item: VideoItem)
}

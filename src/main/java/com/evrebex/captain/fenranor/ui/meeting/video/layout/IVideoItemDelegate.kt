/*
 * Two queries a layout answers: a per-user loop check and its item count.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout

/**
 * 视频代理
 */
interface IVideoItemDelegate {
    fun isAddLoopVideoItems(userId: String):Boolean
    fun getDataSize(): Int
}

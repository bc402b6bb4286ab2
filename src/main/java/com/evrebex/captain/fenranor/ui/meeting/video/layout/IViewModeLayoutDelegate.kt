/*
 * Supplies a layout with the media engine and the current meeting info. Either can be null, so
 * callers must check.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo

/**
 * 视图代理
 */
interface IViewModeLayoutDelegate {
    fun getMediaEngine(): IMediaEngine?
    fun getMeetingInfo():MeetingInfo?
}

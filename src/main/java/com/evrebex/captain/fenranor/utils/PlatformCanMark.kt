/*
 * Decides whether a meeting member's platform supports annotation: "pc" always does, and "board"
 * does only when the device config enables Android share marking or the member's OS is Windows,
 * with every comparison ignoring case.
 */
package com.evrebex.captain.fenranor.utils

import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.meeting.MeetingMember

/**
 * 判断平台是否支持文件分享动画标注,同时也可以作为当前平台是否能够支持标注
 */
fun isPlatformCanMark(stateOwner: MeetingMember) : Boolean {
    val systemConfig = DaggerGraph.app.mDeviceConfigInfo
    val isAndroidShareCanMark = systemConfig.isAndroidShareCanMark ||
            stateOwner.platformOSType.equals("windows", true)

    return if (stateOwner.platformType.equals("board", true) && isAndroidShareCanMark) {
        true
    } else {
        stateOwner.platformType.equals("pc", true)
    }
}

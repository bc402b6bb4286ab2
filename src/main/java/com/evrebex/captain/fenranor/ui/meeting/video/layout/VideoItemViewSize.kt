/*
 * Size classes for a video item view: three fixed sizes plus CUSTOM.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout

/**
 * item视频大小尺寸枚举
 */
enum class VideoItemViewSize {
    BIG,
    MEDIUM,
    SMALL,
    CUSTOM
}

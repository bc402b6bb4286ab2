/*
 * Named grid sizes for a gallery layout, plus UNKNOWN.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.gallery

internal enum class VideoSizeMode {
    ONE,
    TWO,
    FOUR,
    SIX,
    NINE,
    SIXTEEN,
    UNKNOWN
}

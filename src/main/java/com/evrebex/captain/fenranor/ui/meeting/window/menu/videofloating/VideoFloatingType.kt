/*
 * Lists the floating video window's content modes, including NONE.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating

enum class VideoFloatingType {
    LOCAL_PREVIEW,
    ACTIVE_ITEM,
    MEMBER_LIST,
    NONE
}

/*
 * Holds a fixed set of view-mode, speaker-window, screen-share, whiteboard and active-video
 * settings as read-only values, nested inside FunctionConfigModel.
 */
package com.evrebex.captain.fenranor.model.functionconfig

import androidx.annotation.Keep

@Keep
data class Configuration(
    val default_view_mode: Int,
    val enable_gallery_view_mode: Boolean,
    val enable_speaker_view_mode: Boolean,
    val enable_change_view_mode: Boolean,
    val speaker_window_limit: Int,
    val speaker_window_other_resolution: Int,
    val speaker_window_self_resolution: Int,
    val enable_open_screen_share: Boolean,
    val enable_close_screen_share: Boolean,
    val enable_open_remote_whiteboard: Boolean,
    val enable_close_remote_whiteboard: Boolean,
    val enable_subscribe_activeVideo: Boolean
) {
}

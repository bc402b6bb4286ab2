/*
 * String identifiers for window click actions: the preview and size modes (small, middle, large,
 * custom, full), page turning, display size, minimize, screenshot and close.
 */
package com.jalnovo.window.common

object ClickType {

    const val TYPE_PREVIEW_MODE = "preview"

    const val TYPE_SMALL_MODE = "small_mode"

    const val TYPE_MIDDLE_MODE = "middle_mode"

    const val TYPE_LARGE_MODE = "large_mode"

    const val TYPE_CUSTOM_MODE = "custom_mode"

    const val TYPE_FULL_MODE = "full_mode"

    const val TYPE_PREVIOUS_PAGE = "previous_page"

    const val TYPE_NEXT_PAGE = "next_page"

    const val TYPE_DISPLAY_SIZE = "display_size"

    const val TYPE_MINIMIZE_WINDOW = "minimize_window"

    const val TYPE_SCREEN_SHOT = "screen_shot"

    const val TYPE_CLOSE_WINDOW = "close_window"

}

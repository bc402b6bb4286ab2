/*
 * Process-wide mutable holder for toolbar settings, with the screen option on by default.
 */
package com.jalnovo.window.api

object WindowConfigManager {

    var toolbarConfig: ToolbarConfig = ToolbarConfig()

    data class ToolbarConfig(var isOpenScreen: Boolean = true)
}

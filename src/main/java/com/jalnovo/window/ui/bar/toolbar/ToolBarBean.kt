/*
 * Holds one toolbar item: its icon resource, action type and enabled flag.
 */
package com.jalnovo.window.ui.bar.toolbar

data class ToolBarBean(
    var resid: Int = 0,
    var type: String = "",
    var isEnabled: Boolean = true)

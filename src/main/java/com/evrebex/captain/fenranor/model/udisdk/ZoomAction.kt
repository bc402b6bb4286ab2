/*
 * Zoom commands, each paired with a fixed string value.
 */
package com.evrebex.captain.fenranor.model.udisdk

enum class ZoomAction(val value: String) {
    ZOOM_IN("zoomIn"),
    ZOOM_OUT("zoomOut"),
    RESET("reset")
}

/*
 * Three display modes as plain enum constants, with no data or behaviour attached.
 */
package com.jalnovo.document.ui.base

enum class DisplayMode {
    IDEL,
    CONTENT,
    PREVIEW
}

/*
 * Selects the sizing rule SizeManager.getSize applies to a window.
 */
package com.jalnovo.window.common

enum class SizeMode {
    SMALL,
    MIDDLE,
    LARGE,
    CUSTOM,
    FULL
}

/*
 * Declares three top-level compile-time string constants, which Kotlin inlines at each use site.
 */
package com.evrebex.captain.fenranor.lib.server.model

const val EAGLE_SPACE_LEFT = "lowerLeftCorner"

const val EAGLE_SPACE_POP = "startPopupWindow"

const val EAGLE_SPACE_TEXT = "indexDynamicDisplayText"

/*
 * Three display layouts: one screen, or the main or extended screen.
 */
package com.evrebex.captain.fenranor.model.display

enum class DisplayMode {
	SINGLE, MAIN_SCREEN, EXTEND_SCREEN
}

package com.evrebex.captain.fenranor.ui.home.call.contacts

/**
 * Compile-time constants are inlined at each use, so rebuild every user after changing them.
 */
const val NUM_LIMIT = 4

const val CHAR_LIMIT = 2

package com.evrebex.captain.fenranor.ui.home.call.history

/**
 * Constants for an 11-character number beginning with "1".
 */
private const val PHONE_NUM_START = "1"
private const val PHONE_LENGTH = 11

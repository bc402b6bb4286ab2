package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * A top-level private const is visible only in this file, so other files can declare their own
 * TAG.
 */
private const val TAG = "MeetingEngine"

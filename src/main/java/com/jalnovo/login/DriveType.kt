package com.jalnovo.login

object DriveType {
    const val GOOGLE_DRIVE_TYPE = 0x00
    const val ONE_DRIVE_TYPE = 0x01
    const val SYNEVEL_DRIVE_TYPE = 0x02
    /**
     * Mutable at runtime; defaults to SYNEVEL_DRIVE_TYPE, one of the three codes above.
     */
    var DRIVE_TYPE = SYNEVEL_DRIVE_TYPE
}

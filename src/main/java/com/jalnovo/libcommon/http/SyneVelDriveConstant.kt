package com.jalnovo.libcommon.http

object SyneVelDriveConstant {
    /**
     * Has no trailing slash; SynevelFileRepository appends one to base URLs lacking it.
     */
    const val BASE_URL_HOST = "https://cloud-drive.example"
}

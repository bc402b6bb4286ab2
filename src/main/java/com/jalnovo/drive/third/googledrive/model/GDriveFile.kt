/*
 * Carries one Drive entry's metadata as a DriveFile, with most fields defaulting to empty strings
 * or null.
 */
package com.jalnovo.drive.third.googledrive.model

import com.jalnovo.drive.base.DriveFile

data class GDriveFile
constructor(
    val name: String = "",
    val id: String = "",
    val mimeType: String = "",
    val kind: String? = "",
    val files: List<GDriveFile>,
    var parents: List<String>? = null,
    val webContentLink: String? = null,
    val createdTime: String? = null,
    val fullFileExtension: String? = null
) : DriveFile()

/*
 * Holds the id and name returned for a created cloud-drive directory.
 */
package com.jalnovo.drive.synevel.upload.model

data class DirectoryCreatedResponse(
    val directoryId: String,
    val name: String
)

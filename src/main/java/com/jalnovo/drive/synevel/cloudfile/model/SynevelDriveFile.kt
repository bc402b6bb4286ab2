/*
 * Describes one drive entry parsed by Gson. Items holds its children, which forms a tree, and
 * isDirectory marks folders. Extending DriveFile lets repositories return it through the shared
 * interface.
 */
package com.jalnovo.drive.synevel.cloudfile.model

import com.jalnovo.drive.base.DriveFile

data class SynevelDriveFile(
    val name: String,
    val itemId: String,
    val createdDate: Long,
    val contentType: String,
    val duration: Long,
    val text: String?,
    val size: Long,
    val downloadUrl: String?,
    val viewCounter: Long,
    val indexOf: Long,
    val author: String?,
    val deviceName: String?,
    val favorite: Boolean,
    val parentId: String?,
    val parentName: String?,
    val thumbnail: String?,
    val items: List<SynevelDriveFile>?,
    val isDirectory: Boolean
): DriveFile()

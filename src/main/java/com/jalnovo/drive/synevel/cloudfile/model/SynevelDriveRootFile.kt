/*
 * Holds the drive home listing as a DriveFile: the signed-in user, used and total storage, and the
 * top-level files.
 */
package com.jalnovo.drive.synevel.cloudfile.model

import com.jalnovo.drive.base.DriveFile

/**
 * MaxHub的云盘主页文件
 */
data class SynevelDriveRootFile(
    val user: User,
    val used: Long, //容量使用情况
    val quota: Long, //总容量
    val items: List<SynevelDriveFile>
):DriveFile() {
    data class User(
        val displayName: String, // MaxHub员工
        val avatar: String
    )
}

/*
 * Gson model that serves both as a single drive item and as a child-listing response, where value
 * holds the children and count comes from @odata.count. Presence of the file or folder object
 * tells a file from a folder.
 */
package com.jalnovo.drive.third.onedrive.model

import com.jalnovo.drive.base.DriveFile
import com.google.gson.annotations.SerializedName

/**
 * OneDrive返回的用户文件列表Model
 */
data class OneDriveFile(
    val name: String,
    val id: String,
    @SerializedName("@odata.count")
    val count: Int = 0,
    val value: List<OneDriveFile>,
    @SerializedName("@microsoft.graph.downloadUrl")
    val mDownloadUrl: String? = null,
    @SerializedName("parentReference")
    val mParent: Parent? = null,
    @SerializedName("file")
    val mFile: File? = null,
    @SerializedName("folder")
    val mFolder: Folder? = null
) : DriveFile() {

    /**
     * Reference to the item's parent; every field is nullable because Gson fills only what the
     * JSON contains.
     */
    data class Parent(
        @SerializedName("driveId")
        val mDriveId: String? = null,
        @SerializedName("id")
        val mId: String? = null,
        @SerializedName("path")
        val mPath: String? = null
    )

    data class File(
        @SerializedName("mimeType")
        val fileType: String? = null
    )

    /**
     * childCount defaults to 0, and createFolder sends an instance with that default.
     */
    data class Folder(
        @SerializedName("childCount")
        val mChildCount: Int = 0
    )

}

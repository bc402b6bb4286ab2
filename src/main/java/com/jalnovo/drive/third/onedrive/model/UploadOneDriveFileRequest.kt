/*
 * Holds the metadata body that Gson serializes to JSON when an item is created on OneDrive. Each
 * field carries its JSON key through SerializedName: the item name, an optional folder facet, the
 * parent reference and the conflict behavior.
 */
package com.jalnovo.drive.third.onedrive.model

import com.google.gson.annotations.SerializedName

/**
 * 当我们在OneDrive上发送文件上传信息时，请使用此类
 * 并序列化到原始JSON
 *
 */
data class UploadOneDriveFileRequest(
    /**
     * 要创建的文件或文件夹的名称
     */
    @SerializedName("name") var mFileName: String? = null,
    /**
     * 文件夹facet，它允许OneDrive同步应用程序识别
     * 中的一个文件夹项目并处理相应的文件夹
     */
    @SerializedName("folder") var mFolder: OneDriveFile.Folder? = null,
    /**
     * 父文件夹信息
     */
    @SerializedName("parentReference") var mParent: OneDriveFile.Parent? = null,
    /**
     * 当文件已经存在时，我们将使用什么行为
     */
    @SerializedName("@microsoft.graph.conflictBehavior") var mBehavior: String? = null
) {
    companion object {
        /**
         * 保留原始文件名，并使用生成的文件名创建新文件名
         */
        const val BEHAVIOR_RENAME = "rename"

        /**
         * 替换现有文件
         */
        const val BEHAVIOR_REPLACE = "replace"

        /**
         * 让此过程失败
         */
        const val BEHAVIOR_FAIL = "fail"
    }
}

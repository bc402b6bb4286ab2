/*
 * Builds the file browser's list entries from local java.io.File objects and from three kinds of
 * cloud drive records, and orders them for display. The public driveFileToFileItem picks a private
 * converter by runtime type. getFileList pulls the child records out of a listing so that each
 * child can be converted in turn. Local entries use the absolute path as path, thumbnail and id.
 * Cloud entries keep the drive item id in fileId, and a download link, or the id for folders, in
 * filePath.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.entity

import android.content.Context
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.base.DriveFile
import com.jalnovo.drive.synevel.cloudfile.model.SynevelDriveFile
import com.jalnovo.drive.synevel.cloudfile.model.SynevelDriveRootFile
import com.jalnovo.drive.third.googledrive.model.GDriveFile
import com.jalnovo.drive.third.onedrive.model.OneDriveFile
import com.jalnovo.cyderia.config.ConfigManager
import java.io.File

/**
 * createData holds milliseconds: local entries take lastModified, Synevel entries scale
 * createdDate by 1000, and Google Drive and OneDrive entries leave 0, as they do for size;
 * isSelected and fileCount are the only mutable fields.
 */
data class FileItem(
    val fileName: String,
    val filePath: String,//文件路径
    val ext: String,
    val isDirectory: Boolean,
    val thumbnailPath: String,
    val createData: Long,
    val fileId: String = "",
    var isSelected: Boolean = false,
    val isCloudFile: Boolean = false,
    val size: Long = 0,
    var fileCount: Int = 0,// 子文件数目
) : Comparable<FileItem> {

    // 文件夹排在文件前面，同类按首字符、再按名称排序
    override fun compareTo(other: FileItem): Int {
        // The test is true when both are directories or both are files; fileName must be non-empty
        // on both sides, because first() throws NoSuchElementException on an empty string.
        if ((this.isDirectory && other.isDirectory) || (!this.isDirectory && !other.isDirectory)) {
            // These two debug lines are logged on every comparison a sort makes.
            NLog.d(TAG, "第一个name = $fileName  第二个name = ${other.fileName}")
            NLog.d(TAG, "this.first = ${fileName.first()}  other.first = ${other.fileName.first()}")
            // Ordering is case-sensitive by char code: "Zoo" against "apple" compares 'Z' (90)
            // with 'a' (97), so "Zoo" sorts first; when the first chars match, as with "ab" and
            // "ac", the full names decide.
            return if (fileName.first() == other.fileName.first()) {
                fileName.compareTo(other.fileName)
            } else{
                fileName.first().compareTo(other.fileName.first())
            }

        } else {
            // For a mixed pair, a directory returns -1 to sort before a file, and a file returns
            // 1.
            return if (this.isDirectory && !other.isDirectory) -1 else 1
        }
    }

    companion object {
        const val TAG = "FileItem"
        /**
         * size is always 0 here whatever the file length; fileCount comes from the caller, since
         * this method does not list the directory.
         */
        fun fromLocalFile(file: File, fileCount: Int = 0): FileItem {
            return FileItem(
                file.name,
                file.absolutePath,
                FileUtil.getFileExtension(file.name),
                file.isDirectory,
                file.absolutePath,  // TODO: 缩略图
                file.lastModified(),
                file.absolutePath,
                isCloudFile = false,
                size = 0,
                fileCount = fileCount
            )
        }

        /**
         * Synevel folders are marked isCloudFile = false and carry the item id as filePath, while
         * files are marked true and carry the download URL.
         */
        private fun fromCloudFile(driveFile: SynevelDriveFile): FileItem {
            // createdDate is multiplied by 1000 in both branches, so 5 becomes 5000, matching the
            // millisecond scale of local lastModified values.
            return if (driveFile.isDirectory) {
                FileItem(
                    fileName = driveFile.name,
                    filePath = driveFile.itemId,
                    ext = driveFile.contentType,
                    isDirectory = true,
                    thumbnailPath = driveFile.itemId,
                    createData = driveFile.createdDate * 1000,
                    fileId = driveFile.itemId,
                    size = driveFile.size,
                    isCloudFile = false
                )
            } else {
                // downloadUrl is preferred, with thumbnail as the fallback. toString() turns a
                // null result into the text "null"; a null download URL leaves filePath empty.
                val thumbUrl =
                    if (!driveFile.downloadUrl.isNullOrEmpty()) driveFile.downloadUrl else driveFile.thumbnail
                NLog.d(
                    "FileItem",
                    "CloudFile name is ${driveFile.name} download is ${driveFile.downloadUrl} thumbnial is ${driveFile.thumbnail}"
                )
                FileItem(
                    fileName = driveFile.name,
                    filePath = driveFile.downloadUrl ?: "",
                    ext = driveFile.contentType,
                    isDirectory = false,
                    thumbnailPath = thumbUrl.toString(),
                    createData = driveFile.createdDate * 1000,
                    fileId = driveFile.itemId,
                    size = driveFile.size,
                    isCloudFile = true
                )
            }
        }

        /**
         * A Google Drive item counts as a folder only when its MIME type equals FOLDER_TYPE;
         * folders keep the id as filePath, files get webContentLink or an empty string, and both
         * leave thumbnail, date and size empty or 0.
         */
        private fun fromGDriveFile(context: Context, driveFile: GDriveFile): FileItem {
            val FOLDER_TYPE = "application/vnd.google-apps.folder"
            val id: String = driveFile.id
            val name: String = driveFile.name
            driveFile.webContentLink
            val mimeType = driveFile.mimeType


            // 如果文件类型为文件夹，直接返回
            if (mimeType == FOLDER_TYPE) {
                NLog.d(TAG, " $name is folder type")
                return FileItem(
                    fileName = name,
                    filePath = id,
                    ext = "",
                    isDirectory = true,
                    thumbnailPath = "",
                    createData = 0,
                    fileId = id,
                    size = 0,
                    isCloudFile = true
                )
            }
            // 获取文件扩展名
            val fileExtension = getExt(mimeType, name)
            val downUrl = driveFile.webContentLink ?: ""
            NLog.d(TAG, " $name of extension: $fileExtension")
            return FileItem(
                fileName = name,
                filePath = downUrl,
                ext = fileExtension,
                isDirectory = false,
                thumbnailPath = "",
                createData = 0,
                fileId = id,
                size = 0,
                isCloudFile = true
            )
        }

        /**
         * An application/mhb MIME type takes the configured MHB extension regardless of the name;
         * otherwise the text after the last dot is used: "notes.v2.pdf" gives "pdf", while
         * "README" and "draft." give "". A null MIME type falls to the name rule.
         */
        private fun getExt(mimeType: String?, name: String): String {
            val extension: String = if (mimeType == "application/mhb") {
                ConfigManager.configBean.mhbConfig.extension
            } else {
                val pos = name.lastIndexOf(".")
                if (pos != -1) {
                    name.substring(pos + 1)
                } else {
                    ""
                }
            }
            return extension
        }

        /**
         * OneDrive folders are recognized by a non-null mFolder, not by MIME type; files use
         * mFile?.fileType as MIME type, which is null when mFile is absent, and reuse the download
         * URL for both filePath and thumbnailPath.
         */
        private fun fromOneDriveFile(context: Context, driveFile: OneDriveFile): FileItem {
            val name: String = driveFile.name
            val id: String = driveFile.id
            driveFile.id
            val folder = driveFile.mFolder
            val mFile = driveFile.mFile
            val mimeType = mFile?.fileType

            // 如果文件类型为文件夹，直接返回
            if (folder != null) {
                return FileItem(
                    fileName = name,
                    filePath = id,
                    ext = "",
                    isDirectory = true,
                    thumbnailPath = "",
                    createData = 0,
                    fileId = id,
                    size = 0,
                    isCloudFile = true
                )
            }

            // 获取文件扩展名
            val fileExtension: String = getExt(mimeType, name)

            val downUrl = driveFile.mDownloadUrl ?: ""
            return FileItem(
                fileName = name,
                filePath = downUrl,
                ext = fileExtension,
                isDirectory = false,
                thumbnailPath = downUrl,
                createData = 0,
                fileId = id,
                size = 0,
                isCloudFile = true
            )
        }


        /**
         * Any other DriveFile subtype throws IllegalArgumentException, including
         * SynevelDriveRootFile, which is accepted only by getFileList.
         */
        fun driveFileToFileItem(context: Context, driveFile: DriveFile): FileItem {
            return when (driveFile) {
                is SynevelDriveFile -> {
                    fromCloudFile(driveFile)
                }

                is GDriveFile -> {
                    fromGDriveFile(context, driveFile)
                }

                is OneDriveFile -> {
                    fromOneDriveFile(context, driveFile)
                }

                else -> {
                    throw IllegalArgumentException("不支持的云盘格式，请适配对应的转化器")
                }
            }
        }

        /**
         * Returns the listing's child records as the model holds them, possibly null; unlike
         * driveFileToFileItem it also accepts SynevelDriveRootFile, and it throws
         * IllegalArgumentException for any other type.
         */
        fun getFileList(driveFile: DriveFile): List<DriveFile>? {
            return when (driveFile) {
                is SynevelDriveFile -> {
                    driveFile.items
                }
                is SynevelDriveRootFile -> {
                    driveFile.items
                }

                is GDriveFile -> {
                    driveFile.files
                }

                is OneDriveFile -> {
                    driveFile.value
                }

                else -> {
                    throw IllegalArgumentException("不支持的云盘格式，请适配对应的转化器")
                }
            }
        }
    }
}

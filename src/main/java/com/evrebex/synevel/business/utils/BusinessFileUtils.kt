/*
 * File-system helpers. createFile makes a file at a path, creating missing parent directories and,
 * in cover mode, replacing an existing file. findFilePath returns the full path of a directory
 * entry whose name contains a given substring.
 */
package com.evrebex.synevel.business.utils

import android.text.TextUtils
import java.io.File

object BusinessFileUtils {

    enum class FileMode(val mode: Int) {
        MODE_COVER(1),
        MODE_UNCOVER(0)
    }

    /**
     * 创建文件
     * @param path 路径
     * @return 创建是否成功
     */
    fun createFile(
        path: String,
        mode: FileMode
    ): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        // Only an exception yields false. The results of delete, mkdirs and createNewFile are
        // ignored. In uncover mode an existing file is left as it is and true is returned.
        return try {
            val file = File(path)
            if (file.exists()) {
                if (mode == FileMode.MODE_COVER) {
                    //存在覆盖
                    file.delete()
                    file.createNewFile()
                }
            } else {
                //不存在先创建文件夹
                val mFile = file.parentFile
                if (!mFile.exists()) {
                    mFile.mkdirs()
                }
                //创建新文件
                file.createNewFile()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 寻找特定文件夹下的唯一包含符合的文件名
     */
    fun findFilePath(pathname: String, unique: String): String? {
        val containDirsFile = File(pathname)
        if (containDirsFile.isDirectory) {
            // File.list gives no order, so when several names match, which one is returned is not
            // fixed. A non-directory path gives null.
            containDirsFile.list().forEach {
                if (it.contains(unique)) {
                    return "${containDirsFile.absolutePath}${File.separator}${it}"
                }
            }
        }
        return null
    }
}

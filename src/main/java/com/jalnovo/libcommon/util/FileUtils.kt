package com.jalnovo.libcommon.util

import java.io.File

object FileUtils {
    /**
     * @return 复制成功返回 true；目标已存在且不覆盖时返回 false
     */
    fun copyFile(srcFile: File, destFile: File, overwrite: Boolean): Boolean {
        if (!srcFile.isFile) return false
        if (destFile.exists() && !overwrite) return false
        return try {
            srcFile.copyTo(destFile, overwrite)
            true
        } catch (e: Exception) {
            false
        }
    }
}

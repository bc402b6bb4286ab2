/*
 * Copies only when the source is an existing regular file. Otherwise it returns false without
 * calling FileUtil.
 */
package com.jalnovo.libcommon.util

import com.evrebex.dss.util.FileUtil
import java.io.File

object FileUtils {
    /**
     * @return 复制成功返回 true；目标已存在且不覆盖时返回 false
     */
    fun copyFile(srcFile: File, destFile: File, overwrite: Boolean): Boolean =
        srcFile.isFile && FileUtil.copyFile(srcFile, destFile, overwrite)
}

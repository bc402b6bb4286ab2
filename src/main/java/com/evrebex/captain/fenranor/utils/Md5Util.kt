/*
 * MD5 helpers that delegate to other libraries: one hashes a string, the other a file.
 */
package com.evrebex.captain.fenranor.utils

import com.evrebex.dss.util.MD5Util
import com.synevel.liblogreporter.utils.toMd5
import java.io.File

object Md5Util {

    fun md5(text: String): String = toMd5(text)

    /**
     * 文件MD5，读取失败返回null
     */
    fun getFileMd5(file: File): String? = MD5Util.getFileMD5(file)
}

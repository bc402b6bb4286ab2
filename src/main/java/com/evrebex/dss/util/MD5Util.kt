package com.evrebex.dss.util

import app.utils.FileMd5Verifier
import java.io.File

object MD5Util {

    /** Lower-case hex MD5 of the file, or null when it can't be read. */
    fun getFileMD5(file: File): String? = if (file.isFile) FileMd5Verifier.computeMd5(file) else null

    fun equalBetweenMD5(md5: String?, other: String?): Boolean =
        md5 != null && other != null && md5.equals(other, ignoreCase = true)
}

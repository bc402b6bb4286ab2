package com.evrebex.dss.util

import java.io.File
import java.security.MessageDigest

object MD5Util {

    /** Lower-case hex MD5 of the file, or null when it can't be read. */
    fun getFileMD5(file: File): String? {
        if (!file.isFile) {
            return null
        }
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read > 0) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            digest.digest().joinToString("") { String.format("%02x", it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun equalBetweenMD5(md5: String?, other: String?): Boolean =
        md5 != null && other != null && md5.equals(other, ignoreCase = true)
}

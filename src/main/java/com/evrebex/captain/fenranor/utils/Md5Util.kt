package com.evrebex.captain.fenranor.utils

import java.io.File
import java.security.MessageDigest

object Md5Util {

    fun md5(text: String): String = hex(MessageDigest.getInstance("MD5").digest(text.toByteArray()))

    /**
     * 文件MD5，读取失败返回null
     */
    fun getFileMd5(file: File): String? {
        if (!file.isFile) return null
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var len = input.read(buffer)
                while (len > 0) {
                    digest.update(buffer, 0, len)
                    len = input.read(buffer)
                }
            }
            hex(digest.digest())
        } catch (e: Exception) {
            null
        }
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
}

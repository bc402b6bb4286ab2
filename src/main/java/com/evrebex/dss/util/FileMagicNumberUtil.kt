/*
 * Identifies a file type by comparing the hex of the file's first 28 bytes against known header
 * prefixes, and the table currently holds only the PDF entry. isPdfFile calls getFileType, which
 * reads the header through getFileHeader, turns it into lowercase hex with bytes2hex, uppercases
 * it and returns the first key whose prefix matches, or null. IOException from opening or reading
 * the file reaches the caller.
 */
package com.evrebex.dss.util

import android.util.Log
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

/**
 * file magic number util
 */

object FileMagicNumberUtil {

    private const val TAG = "FileMagicNumberUtil"
    const val PDF_TYPE_KEY = "PDF"
    const val PDF_MAGIC_NUMBER = "255044462D312E"// PDF(25504446 or 255044462D312E)


    // 以字典集合的方式保存所有文件类型
    private val mFileTypeList = hashMapOf(PDF_TYPE_KEY to PDF_MAGIC_NUMBER)

    @Throws(IOException::class)
    fun isPdfFile(filePath: String): Boolean {
        val type = getFileType(filePath)
        // A null result, meaning no match, gives false.
        return type == PDF_TYPE_KEY
    }

    /**
     *
     * @param filePath 文件路径
     * @return 匹配到的文件类型,未匹配时为 null
     *
     */
    @Throws(IOException::class)
    fun getFileType(filePath: String): String? {

        val head: String? = getFileHeader(filePath)
        if (head.isNullOrEmpty()) return null
        val fileHead = head.uppercase(Locale.getDefault())

        Log.d(TAG, "path: $filePath head: $fileHead")

        for (entry in mFileTypeList.entries) {

            val type = entry.key
            val value = entry.value

            Log.d(TAG, "type: key: $type value: $value")

            // A 28-byte header gives 56 hex characters, so a prefix longer than that can never
            // match.
            if (fileHead.startsWith(value)) {
                return type
            }
        }

        return null
    }


    /**
     * 读取文件头部数字
     */
    @Throws(IOException::class)
    private fun getFileHeader(filePath: String): String? {
        var value: String? = null
        val inputStream = FileInputStream(filePath)
        // A file shorter than 28 bytes leaves the rest of the array as zero bytes, which show up
        // as "00" pairs in the hex.
        val b = ByteArray(28)
        inputStream.read(b, 0, b.size)
        inputStream.close()
        value = bytes2hex(b)
        return value
    }

    /**
     * 将byte[]数组转化为String类型
     * @param src
     * 要转化的数组
     * @return 转化后的字符串
     */
    private fun bytes2hex(src: ByteArray?): String? {
        val stringBuilder = StringBuilder("")
        if (src == null || src.isEmpty()) {
            return null
        }
        for (i in src.indices) {
            // Masking with 0xFF maps negative bytes into 0–255, e.g. -1 becomes 255 and then "ff".
            // The zero padding below turns 5 into "05", so every byte takes exactly two
            // characters.
            val v = src[i].toInt() and 0xFF
            val hv = Integer.toHexString(v)
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }
}

/*
 * Converts between byte arrays and hex strings, two characters per byte, so parseHexStr2Byte
 * reverses parseByte2HexStr.
 */
package com.evrebex.captain.fenranor.utils.encrypt

object BaseUtils {
    private const val BYTE_FF: Byte = 0xFF.toByte()

    /**
     * 将二进制转换成16进制
     */
    @JvmStatic
    fun parseByte2HexStr(buf: ByteArray): String {
        val sb = StringBuilder()
        for (b in buf) {
            // Masking turns a negative byte such as -1 into 255, giving "ff" rather than a
            // sign-extended value.
            var hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length == 1) {
                hex = '0'.toString() + hex
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    /**
     * 将16进制转换为二进制
     */
    @JvmStatic
    fun parseHexStr2Byte(hexStr: String): ByteArray? {
        if (hexStr.isEmpty()) return null
        // An odd-length string drops its last character, and a non-hex character makes parseInt
        // throw.
        val result = ByteArray(hexStr.length / 2)
        for (i in 0 until hexStr.length / 2) {
            val high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16)
            val low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16)
            result[i] = (high * 16 + low).toByte()
        }
        return result
    }
}

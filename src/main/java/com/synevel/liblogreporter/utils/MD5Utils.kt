/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters; a
 * missing MD5 algorithm surfaces as a RuntimeException.
 */
package com.synevel.liblogreporter.utils

import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlin.text.Charsets

fun toMd5(pMessage: String): String {
    var lMd5Msg = ""
    try {
        val lBytes = pMessage.toByteArray(Charsets.UTF_8)
        val algorithm = MessageDigest.getInstance("MD5")
        algorithm.reset()
        algorithm.update(lBytes)
        val messageDigest = algorithm.digest()
        lMd5Msg = bufferToHex(messageDigest)
    } catch (pE: NoSuchAlgorithmException) {
        throw RuntimeException(pE)
    } catch (pE: UnsupportedEncodingException) {
        pE.printStackTrace()
    }

    return lMd5Msg
}

private fun bufferToHex(pBytes: ByteArray): String {
    val lHexString = StringBuilder()
    for (i in pBytes.indices) {
        // Masking turns a signed byte like -1 into 255; below 16, e.g. 10, a zero is prepended so
        // it prints "0a" rather than "a".
        val lIntVal = pBytes[i].toInt() and 0xFF
        if (lIntVal < 0x10) {
            lHexString.append("0")
        }
        lHexString.append(Integer.toHexString(lIntVal).toLowerCase())
    }
    return lHexString.toString()
}

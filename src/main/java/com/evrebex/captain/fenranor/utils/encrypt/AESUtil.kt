/*
 * Encrypts UTF-8 text with AES/ECB/PKCS5Padding, using the password's raw bytes as the key, and
 * returns the ciphertext as lowercase hex from BaseUtils.
 */
package com.evrebex.captain.fenranor.utils.encrypt

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

object AESUtil {
    /**
     * 使用AES加密
     */
    @JvmStatic
    fun encryptAes(password: String, content: String): String {
        // The password must encode to 16, 24 or 32 bytes, or cipher.init throws
        // InvalidKeyException.
        val raw: ByteArray = password.toByteArray(charset = Charsets.UTF_8)
        val skeySpec = SecretKeySpec(raw, "AES")
        val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
        val byteRresult: ByteArray = cipher.doFinal(content.toByteArray(charset = Charsets.UTF_8))
        return BaseUtils.parseByte2HexStr(byteRresult)
    }
}

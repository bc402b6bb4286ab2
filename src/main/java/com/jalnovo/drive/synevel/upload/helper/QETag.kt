/*
 * Reads the file into one reused 4 MB buffer, hashes each block, then builds the prefixed result
 * from one hash or from a hash of all hashes before encoding.
 */
package com.jalnovo.drive.synevel.upload.helper

import android.util.Base64
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * 七牛 etag：按 4MB 分块取 SHA-1；单块时为 0x16 + SHA-1，多块时为 0x96 + 各块 SHA-1 拼接后的 SHA-1，
 * 结果做 URL 安全的 Base64
 */
object QETag {
    private const val BLOCK_SIZE = 4 * 1024 * 1024

    @JvmStatic
    fun file(file: File): String {
        val blockHashes = ArrayList<ByteArray>()
        FileInputStream(file).use { input ->
            val buffer = ByteArray(BLOCK_SIZE)
            while (true) {
                var read = 0
                // Reading continues until the block is full or EOF is reached, because a single
                // read may return fewer bytes.
                while (read < BLOCK_SIZE) {
                    val n = input.read(buffer, read, BLOCK_SIZE - read)
                    if (n < 0) break
                    read += n
                }
                // An empty file still gets one hash of zero bytes. A file that ends exactly on a
                // block boundary stops here instead of adding an empty block.
                if (read == 0 && blockHashes.isNotEmpty()) break
                val digest = MessageDigest.getInstance("SHA-1")
                digest.update(buffer, 0, read)
                blockHashes.add(digest.digest())
                // A short block means EOF was reached. For example, a 5 MB file gives a 4 MB block
                // and a 1 MB block, so it takes the multi-block branch.
                if (read < BLOCK_SIZE) break
            }
        }
        val result = if (blockHashes.size == 1) {
            byteArrayOf(0x16) + blockHashes[0]
        } else {
            val digest = MessageDigest.getInstance("SHA-1")
            blockHashes.forEach { digest.update(it) }
            byteArrayOf(0x96.toByte()) + digest.digest()
        }
        return Base64.encodeToString(result, Base64.URL_SAFE or Base64.NO_WRAP)
    }
}

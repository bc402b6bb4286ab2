/*
 * Lists the four outcomes an upload callback can receive.
 */
package com.synevel.liblogreporter.cstore

enum class UploadStatus {
    SUCCESS, FAIL, EMPTY, TOKEN_ERROR
}

/*
 * Holds the shared endpoint bases, token prefix, string keys and media types for the cloud drive
 * code, so every caller spells these values the same way.
 */
package com.jalnovo.drive.synevel

import com.jalnovo.drive.SynevelDriveConstant

object CloudConstant {
    /**
     * These are plain val rather than const val because each value is read from another object
     * when this object is first initialised.
     */
    val BASE_URL_CLOUD_DRIVER = SynevelDriveConstant.BASE_URL_CLOUD_DRIVER
    val TOKEN_PREFIX = SynevelDriveConstant.TOKEN_PREFIX

    const val KEY_CONTENT_TYPE = "contentType"
    const val KEY_DIRECTORY_NAME = "directoryName"
    const val KEY_DIRECTORY_ID = "directoryId"
    const val KEY_FILE_SIZE = "fileSize"
    const val KEY_PARENT_ID = "parentId"
    const val KEY_IS_PUBLIC = "pub"
    const val KEY_NAME = "name"
    const val KEY_FORCE = "force"

    const val KEY_UPLOAD_ID = "uploadId"
    const val KEY_BODY = "body"
    const val KEY_PART_INFO_LIST = "partInfosList"
    const val KEY_FILE_FORMS = "fileForms"

    const val KEY_INDEX_OF = "indexOf"
    const val KEY_PART_SIZE = "partSize"
    const val KEY_STORE_KEY = "storeKey"
    const val KEY_VALUE = "value"
    const val KEY_COVER_FILE = "coverFile"
    const val KEY_FILE_KEY = "fileKey"
    const val KEY_STORE_SOURCE = "storeSource"
    const val KEY_RELATION_LIST = "relationList"
    const val KEY_FILE_HASH = "fileHash"
    const val KEY_HEADER_FIELDS = "headerFields"
    const val KEY_FILE = "file"
    const val TOTAL_TRANSACTION_SIZE = "totalTransactionSize"

    const val MEDIA_TYPE_JSON = "application/json"
    const val MEDIA_TYPE_OCTET_STREAM = "application/octet-stream"

    /**
     * SynevelDriveRepository uses this as the Retrofit base URL for downloads. Retrofit requires
     * the trailing slash, and the absolute URL passed to downloadFile replaces it on each call.
     */
    const val DOWNLOAD_BASE_URL = "https://files.example/"
}

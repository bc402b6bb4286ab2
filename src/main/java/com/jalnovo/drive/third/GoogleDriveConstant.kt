/*
 * Fixed strings for Google Drive v3 requests: the service root, header and query names, and field
 * masks that trim each response to the listed properties.
 */
package com.jalnovo.drive.third

object GoogleDriveConstant {
    const val BASE_URL = "https://www.googleapis.com/"
    /**
     * Used with list queries, so each returned file carries only these properties.
     */
    const val FILE_CONTENT =
            "files(kind,id,mimeType,webContentLink,name,parents,createdTime,fullFileExtension)"

    const val HEADER_AUTHORIZATION = "Authorization"
    const val FIELDS = "fields"

    const val BASE_FILE_FIELDS =
            "id,kind,md5Checksum,mimeType,modifiedTime,name,parents,size,thumbnailLink,webContentLink,imageMediaMetadata"

}

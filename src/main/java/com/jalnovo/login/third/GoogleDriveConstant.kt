/*
 * Holds compile-time strings for Google OAuth and Drive calls. It builds the consent-page URL from
 * the redirect, response type, client id and scope, and it holds the form-field, header and
 * grant-type names that GDriveService and GDriveRepository send.
 */
package com.jalnovo.login.third

object GoogleDriveConstant {
    const val BASE_URL = "https://www.googleapis.com/"
    const val FILE_CONTENT = "files(kind,id,mimeType,webContentLink,name,parents,createdTime,fullFileExtension)"
    const val BASE_FILE_FIELDS = "id,kind,md5Checksum,mimeType,modifiedTime,name,parents,size,thumbnailLink,webContentLink," +
            "imageMediaMetadata"

    const val OAUTH_RESPONSE_TYPE = "code"

    // 谷歌认证地址
    const val GOOGLE_AUTH_BASE_URL = "https://accounts.google.com/o/oauth2/v2/auth"

    private const val OAUTH_SCOPE =
            "${BASE_URL}auth/drive $BASE_URL" + "auth/userinfo.profile"
    const val REDIRECT_URI = "https://localhost/"
    const val CLIENT_ID = "<GOOGLE_CLIENT_ID>"
    /**
     * The query values are joined as plain text in the order redirect_uri, response_type,
     * client_id, scope, and the concatenation applies no URL encoding.
     */
    const val GOOGLE_AUTH_URL = "$GOOGLE_AUTH_BASE_URL" +
            "?redirect_uri=$REDIRECT_URI" +
            "&response_type=$OAUTH_RESPONSE_TYPE" +
            "&client_id=$CLIENT_ID" +
            "&scope=$OAUTH_SCOPE"

    // Field
    const val FIELD_GRANT_TYPE = "grant_type"
    const val FIELD_CLIENT_ID = "client_id"
    const val FIELD_CODE = "code"
    const val FIELD_REDIRECT_URI = "redirect_uri"
    const val FIELD_CLIENT_SECRET = "client_secret"
    const val FIELD_REFRESH_TOKEN = "refresh_token"
    const val FIELDS = "fields"
    // OkHttp Header
    const val HEADER_AUTHORIZATION = "Authorization"

    // 授权类型
    const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
    const val GRANT_TYPE_TOKEN = "authorization_code"
}

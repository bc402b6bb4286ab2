/*
 * Holds compile-time strings for Microsoft identity platform OAuth and Microsoft Graph. It builds
 * the authorize URL from the client id, redirect, response type and scope, and it holds the
 * form-field, header and grant-type names for the token exchange and the refresh.
 */
package com.jalnovo.login.third

object OneDriveConstant {

    const val ONE_DRIVER_CLIENT_ID = "<ONEDRIVE_CLIENT_ID>"
    const val ONE_DRIVER_CLIENT_SECRET = "<ONEDRIVE_CLIENT_SECRET>"

    const val REDIRECT_URI = "https://localhost/"
    // 授权相关内容
    const val ONE_DRIVE_BUSINESS_OAUTH_URL = "https://login.microsoftonline.com/common/oauth2/v2.0/"
    const val ONE_DRIVE_BUSINESS_DRIVE_URL = "https://graph.microsoft.com/v1.0/"
    const val ONE_DRIVE_BUSINESS_OAUTH_RESPONSE_TYPE = "code"
    /**
     * In the Microsoft identity platform, offline_access is the scope under which a refresh token
     * is issued, and the refresh_token grant below relies on one.
     */
    const val ONE_DRIVE_BUSINESS_OAUTH_SCOPE = "files.readwrite.all offline_access User.Read"
    const val AUTHORIZE_URL = "authorize"

    /**
     * The base path ends in a slash, so appending AUTHORIZE_URL gives .../oauth2/v2.0/authorize,
     * followed by the query in the order redirect_uri, response_type, client_id, scope.
     */
    @Suppress("unused")
    const val ONE_DRIVE_AUTH_URL = "${ONE_DRIVE_BUSINESS_OAUTH_URL}$AUTHORIZE_URL?" +
            "redirect_uri=$REDIRECT_URI" +
            "&response_type=$ONE_DRIVE_BUSINESS_OAUTH_RESPONSE_TYPE" +
            "&client_id=$ONE_DRIVER_CLIENT_ID" +
            "&scope=$ONE_DRIVE_BUSINESS_OAUTH_SCOPE"

    const val HEADER_AUTHORIZATION = "Authorization"
    const val HEADER_JSON = "Content-Type: application/json;charset=UTF-8"
    const val HEADER_URLENCODED = "Content-Type: application/x-www-form-urlencoded"

    // Field
    const val FIELD_GRANT_TYPE = "grant_type"
    const val FIELD_CLIENT_ID = "client_id"
    const val FIELD_CODE = "code"
    const val FIELD_REDIRECT_URI = "redirect_uri"
    const val FIELD_CLIENT_SECRET = "client_secret"
    const val FIELD_REFRESH_TOKEN = "refresh_token"
    const val GRANT_TYPE_TOKEN = "authorization_code"
    const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"

}

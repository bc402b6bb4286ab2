/*
 * Authorization header name and a complete "name: value" JSON content-type header string.
 */
package com.jalnovo.drive.third

object OneDriveConstant {
    const val HEADER_AUTHORIZATION = "Authorization"
    const val HEADER_JSON = "Content-Type: application/json;charset=UTF-8"
}

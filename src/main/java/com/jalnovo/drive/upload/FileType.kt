/*
 * Holds file extension strings as plain read-only properties.
 */
package com.jalnovo.drive.upload

object FileType {

    val PNG = "png"
    val JPG = "jpg"
    val MHB = "mhb"
    val PDF = "pdf"
}

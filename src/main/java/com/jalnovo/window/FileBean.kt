/*
 * File path, name, MIME type, position and size; numbers default to -1.
 */
package com.jalnovo.window

class FileBean {
    lateinit var filePath: String
    lateinit var fileName: String
    lateinit var mimeType: String
    var x: Float = -1f
    var y: Float = -1f
    var width: Int = -1
    var height: Int = -1
}

/*
 * Four mutable flags: sendMail, openFile, saveRecord and print, all defaulting to true.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class FileMenuConfig(
    var sendMail:Boolean = true,
    var openFile:Boolean = true,
    var saveRecord:Boolean = true,
    var print:Boolean = true
)

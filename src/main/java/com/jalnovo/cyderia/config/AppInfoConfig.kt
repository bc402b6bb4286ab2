/*
 * Holds a package name and two activity names, all empty by default.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class AppInfoConfig(
    var packageName: String = "",
    var cyderiaActivityName: String = "",
    var markActivityName: String = ""
)

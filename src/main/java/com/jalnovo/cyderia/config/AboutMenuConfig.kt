/*
 * About-menu settings with defaults; @Keep stops code shrinking from removing or renaming them.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class AboutMenuConfig(
    var autoUpgrade: Boolean = false,
    var aboutLogo: String = "",
    var license: Boolean = true,
    var openSourceLicenses: String = "https://vendor.example/blog/android-w/"
)

/*
 * Holds one mutable setting, the file extension, defaulting to "mhb".
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class MhbConfig(
    // 文件扩展名
    var extension: String = "mhb"
)

/*
 * Environment settings as mutable fields with defaults, preserved through code shrinking by @Keep.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class EnvConfig(
    var synevel: Int = 0x1,
    var fenraNor: Int = 0x1,
    var collMeetingUrl: String = ""
)

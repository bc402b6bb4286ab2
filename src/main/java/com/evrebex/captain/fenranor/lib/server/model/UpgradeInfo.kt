/*
 * Mutable upgrade details with two URLs, a message and an MD5 string, each defaulting to empty.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class UpgradeInfo(
    var upgradeURL: String = "",
    var upgradeURLV2: String = "",
    var upgradeMsg: String = "",
    var MD5: String = "",
)

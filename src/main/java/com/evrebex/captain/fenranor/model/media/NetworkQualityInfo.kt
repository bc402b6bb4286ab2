/*
 * Groups nullable lists of AVBean, NetworkBean and ShareBean entries with a signal level that
 * defaults to 3, good.
 */
package com.evrebex.captain.fenranor.model.media

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class NetworkQualityInfo (
    var AV: ArrayList<AVBean>? = null,
    var Network: ArrayList<NetworkBean>? = null,
    var Share: ArrayList<ShareBean>? = null,
    // 信号 1 差，2 中，3 好
    var signal: Int = 3
)

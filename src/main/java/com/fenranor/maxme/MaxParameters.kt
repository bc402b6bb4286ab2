/*
 * Holds the settings passed to MaxApiEngine.init. Every string defaults to empty, the platform to
 * PLATFORM_UNDEFINE, and headers to an empty map.
 */
package com.fenranor.maxme

import com.fenranor.maxme.model.MaxPlatform

class MaxParameters {
    var server = ""
    var metricsSvr = ""
    var siteID = ""
    var platform: MaxPlatform = MaxPlatform.PLATFORM_UNDEFINE
    var avatar = ""
    //头部信息自定义。key-value
    var headers: HashMap<String, String> = HashMap()
}

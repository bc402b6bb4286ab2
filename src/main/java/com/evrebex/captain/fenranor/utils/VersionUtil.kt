/*
 * Reports the app version cut to three parts and the SDK version from MaxApiEngine.
 */
package com.evrebex.captain.fenranor.utils

import com.fenranor.maxme.MaxApiEngine

object VersionUtil {

    fun getVersionName(): String {
        // Keeps the first three dot-separated parts, so 6.7.2.a38637cd6 gives 6.7.2. With fewer
        // than three parts it returns an empty string.
        val splits = "6.7.2.a38637cd6".split(".")
        var realVersion = ""
        if (splits.size > 2) {
            realVersion = splits[0] + "." + splits[1] + "." + splits[2]
        }
        return realVersion
    }

    fun getSdkVersion(): String {
        return MaxApiEngine.getVersion().sdkVersion
    }

}

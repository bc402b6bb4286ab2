package com.evrebex.captain.fenranor.model.meeting

/**
 * <pre>
 *     description : 参会客户端对应操作系统类型
 *     remark      :
 * </pre>
 */
object PlatformOSType {

    /**
     * 移动终端 android 的 OSType值
     */
    const val ANDROID = "android"

    /**
     * Linux OS
     */
    const val LINUX = "linux"


    /**
     * Mac OS
     */
    const val MACOS = "macos"

    /**
     * Windows OS
     */
    const val WINDOWS = "windows"

    /**
     * 移动终端 IOS 的 OSType值
     */
    const val IOS = "ios"
    /**
     * Distinct from IOS, so a check against IOS alone does not match iPad clients.
     */
    const val IPADOS = "ipados"
}

package com.evrebex.captain.fenranor.model.meeting

/**
 * <pre>
 *     description : 参会客户端类型
 *     remark      :
 * </pre>
 */
object PlatformType {

    const val APPLET = "applet"

    /**
     * 浏览器
     */
    const val BROWSER = "browser"

    /**
     * 会议室终端（智能会议平板）
     */
    const val BOARD = "board"

    /**
     * 移动客户端
     */
    const val MOBILE = "mobile"

    /**
     * PC客户端
     */
    const val PC = "pc"

    const val PAD = "pad"

    /**
     * 外部设备，音视频（IP、H323、SIP）
     */
    const val SIP = "sip"

    /**
     * H.323
     */
    const val H323 = "h323"

    /**
     * 电话
     */
    const val PSTN = "pstn"

    /**
     * 判断是否为设备
     * @param [platformType] 终端设备类型
     * @return 是否为设备
     */
    fun isDevicePlatform(platformType: String): Boolean {
        // Case-insensitive match on string literals, not on the constants above. applet, browser,
        // mobile, pc and pad count as non-device.
        return platformType.equals("board", true) ||
                platformType.equals("sip", true) || platformType.equals("pstn", true) ||
                platformType.equals("h323", true)
    }
}
